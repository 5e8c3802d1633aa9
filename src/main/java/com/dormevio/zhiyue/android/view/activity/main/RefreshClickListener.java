/*
 * Forwards a header refresh tap to whatever sub page the controller currently holds, and forces
 * the reload.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

/**
 * The header's refresh button: reloads the current sub page.
 */
class RefreshClickListener implements View.OnClickListener {

    final MainActivityController controller;

    RefreshClickListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        MainSubPage subPage = controller.getSubPage();
        // Before any sub page is set, the tap is ignored.
        if (subPage != null) {
            subPage.refresh(true);
        }
    }
}
