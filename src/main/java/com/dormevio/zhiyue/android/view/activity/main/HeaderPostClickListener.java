/*
 * Sign-in is checked on each tap, so a user who signs in between taps goes straight to
 * openSecondHandDraft on the next one.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * The header's post button on the second-hand page (show type 9): a signed-in user opens a
 * second-hand draft; others sign in first under requestCodeDraftPostC.
 */
class HeaderPostClickListener implements View.OnClickListener {

    final MainActivityController controller;
    final ZhiyueApplication app;

    HeaderPostClickListener(MainActivityController controller, ZhiyueApplication app) {
        this.controller = controller;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (controller.isAnonymousUser()) {
            // The request code lets the controller recognise this login's result in
            // onActivityResult, which the activity forwards to it.
            VipLoginActivity.startForPost(controller.getActivity(), controller.requestCodeDraftPostC);
        } else {
            controller.openSecondHandDraft();
        }
    }
}
