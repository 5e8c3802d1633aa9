/*
 * Signed-out users go to the post login under requestCodeOrderEdit. Signed-in users open
 * OrderDetailEditActivity with the controller's current clip id and tag.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * The header's shop-post button on shop clips: a signed-in user edits a new order item for the
 * clip; others sign in first, and the result (requestCodeOrderEdit) opens the editor.
 */
class HeaderShopClickListener implements View.OnClickListener {

    final MainActivityController controller;

    HeaderShopClickListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.isAnonymousUser()) {
            VipLoginActivity.startForPost(controller.getActivity(), controller.requestCodeOrderEdit);
        } else {
            // Two request codes are used, one for the login detour and one for the editor's own
            // result, so onActivityResult can tell the two apart.
            OrderDetailEditActivity.startForEdit(controller.getActivity(), null, controller.getController().getClipId(),
                    controller.getController().getTag(), controller.requestCodeOrderResult);
        }
    }
}
