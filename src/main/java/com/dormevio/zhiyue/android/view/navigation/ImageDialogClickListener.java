/*
 * Runs when the user confirms the dialog of an image-only ad: the ad's link is opened from the
 * controller's activity, and the click is reported to both instrumentation agents.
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

/**
 * Confirm action of an image-only square ad: opens the ad's link in the controller's activity.
 */
@NBSInstrumented
class ImageDialogClickListener implements ConfirmDialog.ConfirmListener {
    final DistrictMenuController controller;
    final MixFeedItemBvo feedItem;

    ImageDialogClickListener(DistrictMenuController controller, MixFeedItemBvo feedItem) {
        this.controller = controller;
        // Both values are final, so the link opened is always the one from the item given here.
        this.feedItem = feedItem;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The trace enter comes first and the exit last, so the traced span covers opening the
        // link.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        LinkNavigator.open(controller.getActivity(), feedItem.getLink());
        NBSEventTraceEngine.onClickEventExit();
    }
}
