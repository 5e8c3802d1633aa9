/*
 * Opens the tag filter picker for the current clip, passing the host's clip id and title and the
 * host itself, all read at tap time.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter.ClipTagFilterSelectorActivity;

/**
 * The tag strip's right arrow: opens all the clip's tag groups to pick one from.
 */
class SubColumnRightClickListener implements View.OnClickListener {

    final MainActivityController controller;

    SubColumnRightClickListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        MainHost host = controller.getController();
        ClipTagFilterSelectorActivity.start(controller.getActivity(), host.getClipId(), host.getTitle(), host);
    }
}
