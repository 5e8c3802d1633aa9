/*
 * Click handler for the link of a topic block in the service home list. The block's link type
 * picks the action: an in-app browser, the service detail screen with a tracking event, the nearby
 * services screen filtered to the block's categories, or a user profile. Unlike the banner
 * handler, type 3 uses the category list passed in rather than the link value.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class TopicLinkClickListener implements View.OnClickListener {
    final ServiceProviderFragment.TopicHolder holder;
    final SpCallHomeTopic.DataEntity entity;
    final int position;
    /**
     * Raw list whose elements are read as SpCallHomeTopic.DataEntity.CategoryListEntity when a
     * link of type 3 is clicked.
     */
    final List categories;

    TopicLinkClickListener(ServiceProviderFragment.TopicHolder holder, SpCallHomeTopic.DataEntity entity, int position, List categories) {
        this.holder = holder;
        this.entity = entity;
        this.position = position;
        this.categories = categories;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        int linkType = this.entity.getLinkType();
        String link = this.entity.getLink();
        Intent intent = null;
        // Types 1 to 4 have branches. There is no default, so any other type does nothing besides
        // the tracing calls.
        switch (linkType) {
            case 1:
                intent = new Intent(this.holder.fragment.activity, InternalBrowser.class);
                intent.putExtra("url", link);
                this.holder.fragment.activity.startActivity(intent);
                break;
            case 2:
                ServiceDetailInfoActivity.start(this.holder.fragment.activity, null, link);
                // position + 1 gives a 1-based rank; for example, index 0 is logged as 1.
                TrackUtils.logEvent(ArticleLinkFactory.pageEvent(ArticleLinkFactory.PageType.HOME_PAGE, link, position + 1,
                        ArticleLinkFactory.ServiceType.CALL_SERVICE));
                break;
            case 3:
                ArrayList<String> listID = new ArrayList<>();
                ArrayList<String> arrayList = new ArrayList<>();
                // Builds ids and names as parallel lists in category order. For example,
                // categories A (id 5) and B (id 9) give [5, 9] and [A, B], and an empty category
                // list passes two empty lists. Every element must be a CategoryListEntity, or the
                // cast throws.
                for (int i = 0; i < this.categories.size(); i++) {
                    SpCallHomeTopic.DataEntity.CategoryListEntity categoryListEntity = (SpCallHomeTopic.DataEntity.CategoryListEntity) this.categories
                            .get(i);
                    listID.add(categoryListEntity.getCategoryId());
                    arrayList.add(categoryListEntity.getName());
                }
                ServiceAroundActivity.startWithCategories(this.holder.fragment.activity, listID, arrayList, "", "", "", -1);
                break;
            case 4:
                UserProfileLauncher.startUserProfile(this.holder.fragment.getActivity(), link, false);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
