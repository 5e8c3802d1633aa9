/*
 * Routes the second-hand post buttons. Anonymous users go to sign-in with a request code chosen by
 * type; everyone else gets a new draft for the current clip, handed to the sell or wanted editor.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * The second-hand page's (show type 9) sell and wanted buttons: a signed-in user starts the
 * draft at once; others sign in first under requestCodeDraftPost (sell) or requestCodeDraftPostB
 * (wanted), and the main screen starts the draft from the result.
 */
public class SubPageCallbackB {

    final MainActivityController controller;

    SubPageCallbackB(MainActivityController controller) {
        this.controller = controller;
    }

    /** type 0 sells, 1 asks for an item. */
    public void post(int type) {
        if (controller.isAnonymousUser()) {
            // Any type other than 0 takes requestCodeDraftPostB.
            VipLoginActivity.startForPost(controller.getActivity(), type == 0 ? controller.requestCodeDraftPost : controller.requestCodeDraftPostB);
            return;
        }
        // The draft takes the current time and the host's clip id at tap time, and the type is
        // passed through unchanged.
        SecondHandTougaoDraft draft = new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, controller.getController().getClipId(),
                type, "20001");
        try {
            if (type == 0) {
                TougaoLauncher.startSecondHandPost(controller.getActivity(), draft, 24);
            } else {
                TougaoLauncher.startSecondHandWantedPost(controller.getActivity(), draft, 24);
            }
        } catch (ApiException e) {
            // An ApiException from the launcher is only printed, and nothing is shown to the user.
            e.printStackTrace();
        }
    }
}
