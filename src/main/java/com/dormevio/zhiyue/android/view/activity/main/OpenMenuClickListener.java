/*
 * Handles the header's left button by asking the host controller whether the root screen is
 * showing; that answer picks between toggling the side menu and finishing the activity.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

/**
 * The header's left button: opens or closes the side menu on the root screen, goes back on the
 * others (it shows an arrow there).
 */
class OpenMenuClickListener implements View.OnClickListener {

    final MainActivityController controller;

    OpenMenuClickListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.getController().isRoot()) {
            // With no side menu helper, the button does nothing on the root screen.
            if (controller.sideMenuHelper != null) {
                controller.sideMenuHelper.toggle();
            }
        } else {
            controller.getActivity().finish();
        }
    }
}
