/*
 * Confirmation callback for a ConfirmDialog. When its onClick fires, it opens the link of the
 * mixed-feed item captured at construction, in the controller's activity, and reports the tap to
 * the tracing hooks around the call.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MixFeedLinkClickListener implements ConfirmDialog.ConfirmListener {
    final DistrictMenuController controller;
    /**
     * Its link is read only at click time, so changes made to this item object before then are
     * picked up.
     */
    final MixFeedItemBvo feedItem;

    MixFeedLinkClickListener(DistrictMenuController controller, MixFeedItemBvo feedItem) {
        this.controller = controller;
        this.feedItem = feedItem;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The view argument is used only for tracing, and navigation depends solely on the stored
        // item and controller.
        LinkNavigator.open(controller.getActivity(), feedItem.getLink());
        NBSEventTraceEngine.onClickEventExit();
    }
}
