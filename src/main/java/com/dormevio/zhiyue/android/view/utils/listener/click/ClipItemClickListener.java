/*
 * Handles a tap on one menu clip. It reads the clip at a fixed position from a provider and
 * records it for statistics. It then dispatches on the clip's column type to the matching
 * ClipNavigator method or the topic screen, and ends by logging a menu-click tracking event. The
 * tracing agent's enter call at the start is paired with an exit call on each return path. For the
 * discuss entry, a new-contribution flag is read from per-user counts in AppCountsManager, keyed
 * by ZhiyueModel's user id.
 */
package com.dormevio.zhiyue.android.view.utils.listener.click;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.event.MenuClickEvents;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.navigation.provider.ClipMetaProvider;
import com.dormevio.zhiyue.android.view.navigation.handler.ClipNavigator;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ClipItemClickListener implements View.OnClickListener {

    /**
     * Index handed to the provider on every click, so the clip is read fresh at click time rather
     * than captured when the listener is built.
     */
    private final int position;
    private final ClipMetaProvider clipProvider;
    private final ClipNavigator navigator;
    private final Context context;
    private final AppCountsManager appCountsManager;
    private final ZhiyueModel zhiyueModel;

    public ClipItemClickListener(ClipNavigator navigator, ClipMetaProvider clipProvider, int position, Context context
            , AppCountsManager appCountsManager, ZhiyueModel zhiyueModel) {
        this.navigator = navigator;
        this.clipProvider = clipProvider;
        this.position = position;
        this.context = context;
        this.appCountsManager = appCountsManager;
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // A disabled view only closes the trace; nothing is navigated or tracked.
        if (!v.isEnabled()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        PhoneUtils.hideSoftInput(v);
        // The provider must return a non-null clip for this position, because its fields are read
        // with no check.
        final ClipMeta clip = clipProvider.getClipMeta(position);
        // The article statistics key is set before dispatch, even for type 38, which then returns
        // without navigating or sending the click event.
        ZhiyueApplication.instance.getDataStatistic().setCurrentSq("sq_article", clip.getItemId());
        if (clip.getColumnType() == 38) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (clip.getColumnType()) {
            case 2:
                navigator.openHome(clip, true);
                break;
            case 3:
                navigator.openFavorites(clip, true);
                break;
            case 4:
                // Discuss is the only case that passes a computed flag instead of a constant.
                navigator.openDiscuss(clip, hasNewContribution());
                break;
            case 6:
                // Chat and personal entries are opened with a null argument rather than the clip.
                navigator.openChat(null);
                break;
            case 10:
                navigator.openPostNew();
                break;
            case 17:
                navigator.openOrder();
                break;
            case 19:
                navigator.openSpecial(clip.getItemId(), clip.getName());
                break;
            case 20:
                navigator.openPersonal(null);
                break;
            case 23:
                navigator.openColumnPage(clip);
                break;
            case 26:
                navigator.openUrl(clip.getUrl(), 201, 200);
                break;
            case 37:
                TopicMainActivity.start(context, clip.getId(), clip.getName(), clip.getSort());
                break;
            default:
                // Column types without their own case fall back to the clip's sub type. Product
                // kinds and group overwrite the statistics key set above, other sub types keep
                // sq_article, and every one then opens as a generic clip.
                switch (ClipMeta.toSubType(clip.getSub())) {
                    case PRODUCT:
                    case NEW_PRODUCT:
                        ZhiyueApplication.instance.getDataStatistic().setCurrentSq("sq_street", clip.getItemId());
                        break;
                    case GROUP:
                        ZhiyueApplication.instance.getDataStatistic().setCurrentSq("sq_group", clip.getItemId());
                        break;
                    default:
                        break;
                }
                navigator.openClip(clip, true);
                break;
        }
        // Reached after every navigating case, so each handled click produces exactly one
        // DISTRICT_MENU event.
        TrackUtils.track(new MenuClickEvents.Event(MenuClickEvents.Source.DISTRICT_MENU, clip));
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Starts at true, so an anonymous user or a missing counts record both report new content.
     * Otherwise the result is true only when the new-contribution count is above zero: 3 gives
     * true, 0 gives false.
     */
    private boolean hasNewContribution() {
        boolean hasNewContribution = true;
        if (!isUserAnonymous()) {
            AppCounts appCounts = appCountsManager
                    .getAppCounts(zhiyueModel.getUserId());
            // without counts the entry is treated as having new content
            if (appCounts != null) {
                hasNewContribution = appCounts.getContribNewCount() > 0;
            }
        }
        return hasNewContribution;
    }

    private boolean isUserAnonymous() {
        return zhiyueModel.isUserAnonymous();
    }

}
