/*
 * Handles a click on one banner slide. It logs either a feed click or an article read, then opens
 * the slide's list entry through the link navigator. The item and its index are fixed when the
 * listener is built, so each listener serves a single slide of the list it was given.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.task.ArticleLinkFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class BannerClickListener implements View.OnClickListener {
    final HeadlineBannerView adapter;
    final MixFeedItemBvo item;
    final int position;
    final List mList;

    BannerClickListener(HeadlineBannerView bannerAdapter, MixFeedItemBvo mixFeedItemBvo, int i, List list) {
        this.adapter = bannerAdapter;
        this.item = mixFeedItemBvo;
        this.position = i;
        this.mList = list;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Feed info wins. Only an item without it but with a link logs a read, and an item with
        // neither logs nothing before it opens.
        if (this.item.getFeedInfo() != null) {
            TrackUtils.trackFeedClick(this.item.getFeedInfo().getFeedId(), this.item.getFeedInfo().getPosition(), this.item.getType(), this.item.getLinkId(), "1");
        } else if (this.item.getLink() != null) {
            // Read positions are one-based, so the slide at index 0 is logged as position 1.
            TrackUtils.trackRead(ArticleLinkFactory.create(this.adapter.fragment.clipId, this.item.getLink().getId(), this.position + 1, ArticleLinkFactory.ReadSource.UNKNOW));
        }
        ((MixFeedItemBvo) this.mList.get(this.position)).getShow().getImageId();
        // The list is read at the stored index, so it must still hold this slide there, and that
        // element must be a link target for the cast to pass.
        LinkNavigator.open(this.adapter.fragment.activity, (LinkNavigator.LinkTarget) this.mList.get(this.position), "banner", this.position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
