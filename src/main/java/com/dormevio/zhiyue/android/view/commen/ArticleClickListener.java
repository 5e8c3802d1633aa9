/*
 * Handles a tap on an article's clip label. It looks up the clip named by the article's clip id in
 * the host's app clip list, then records statistics and opens the clip through a
 * NavigationHandler, unless the clip's column type is one of the excluded values. The trace enter
 * and exit calls bracket the whole handler, so every path reaches the exit call, including the
 * ones that do nothing.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;
import com.dormevio.zhiyue.android.view.navigation.layout.NavigationLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {
    final FeedViewBinder host;

    final VoArticleDetail detail;

    ArticleClickListener(FeedViewBinder host, VoArticleDetail detail) {
        this.host = host;
        this.detail = detail;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // A blank clip id, or an id with no matching clip, ends the click with no effect beyond
        // the trace calls.
        if (StringUtils.isNotBlank(detail.getClipId())) {
            final ClipMeta clip = host.zhiyueModel.getAppClips().getClip(
                    detail.getClipId());
            if (clip != null) {
                // these column types do not open the clip
                switch (clip.getColumnType()) {
                    case 23:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    case 10:
                    case 17:
                    case 19:
                    case 20:
                        break;
                    case 38:
                        break;
                    default:
                        // The article source is always recorded first. A GROUP, PRODUCT or
                        // NEW_PRODUCT sub type then records one more source entry with the same
                        // item id. Any other sub type records nothing extra, and the clip opens
                        // afterwards in every one of these cases.
                        DataStatistic dStatistic = ZhiyueApplication.instance.getDataStatistic();
                        dStatistic.setCurrentSq("sq_article", clip.getItemId());

                        switch (ClipMeta.toSubType(clip.getSub())) {
                            case GROUP:
                                DataStatistic dStatistic2 = ZhiyueApplication.instance.getDataStatistic();
                                dStatistic2.setCurrentSq("sq_group", clip.getItemId());
                                break;
                            case PRODUCT:
                            case NEW_PRODUCT:
                                DataStatistic dStatistic3 = ZhiyueApplication.instance.getDataStatistic();
                                dStatistic3.setCurrentSq("sq_street", clip.getItemId());
                                break;
                        }
                        // The handler and launcher are built anew on each click, both bound to the
                        // host's activity.
                        new NavigationHandler(host.activity, new NavigationLauncher(host.activity)).openClip(clip, true);
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
