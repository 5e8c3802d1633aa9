/*
 * On a tap, an anonymous user is sent to the login screen under requestCodeLogin. Anyone else gets
 * TougaoLauncher opened on a new, empty draft stamped with the current time and the clip id the
 * controller holds at that moment.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * The header's "add group" text on group clips: a signed-in user posts the new group in the
 * clip; others sign in first.
 */
class HeaderGroupClickListener implements View.OnClickListener {

    final MainActivityController controller;

    HeaderGroupClickListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The return keeps a signed-out user from reaching the post editor in the same tap.
        if (controller.isAnonymousUser()) {
            VipLoginActivity.start(controller.getActivity(), controller.requestCodeLogin);
            return;
        }
        try {
            TougaoLauncher.startPost(controller.getActivity(), new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null),
                    controller.getController().getClipId(), "");
        } catch (ApiException e) {
        }
    }
}
