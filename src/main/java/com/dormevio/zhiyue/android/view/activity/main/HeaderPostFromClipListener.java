/*
 * Signed-out users go to the post login under requestCodeTougao. Signed-in users get
 * TougaoLauncher opened on a fresh draft, timestamped at the tap, for the clip the controller
 * shows at that moment.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * The header's post button on clips open to contributions: a signed-in user starts a post in the
 * clip; others sign in first, and the result (requestCodeTougao) starts the post.
 */
class HeaderPostFromClipListener implements View.OnClickListener {

    final MainActivityController controller;
    final ZhiyueApplication app;

    HeaderPostFromClipListener(MainActivityController controller, ZhiyueApplication app) {
        this.controller = controller;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (controller.isAnonymousUser()) {
            // The return keeps a signed-out user from reaching the post editor in the same tap.
            VipLoginActivity.startForPost(controller.getActivity(), controller.requestCodeTougao);
            return;
        }
        try {
            // The clip id is read at tap time, so after a reload that switched the clip, the post
            // goes into the new clip.
            TougaoLauncher.startPost(controller.getActivity(), new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null),
                    controller.getController().getClipId(), "");
        } catch (ApiException e) {
        }
    }
}
