/*
 * Requires sign-in before a coupon check. A signed-in, non-anonymous user starts the activity's
 * checkController at once. Anyone else sees a login prompt, whose confirm goes to
 * CouponLoginDialogClickListener built around this listener.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * The start-check button: a member starts the check; a visitor is asked to log in first.
 */
class CouponDetailLoginClickListener implements View.OnClickListener {
    final CouponCustomerDetailCheckActivity activity;

    CouponDetailLoginClickListener(CouponCustomerDetailCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        User user = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel().getUser();
        // A missing user and an anonymous one are treated alike; either way the check waits for
        // login.
        if (user == null || user.isAnonymous()) {
            ConfirmDialog.showWithButton(activity, activity.getLayoutInflater(), activity.getString(R.string.ask_login),
                    activity.getString(R.string.action_ask_login), activity.getString(R.string.btn_login), true,
                    new CouponLoginDialogClickListener(this));
        } else {
            activity.checkController.start();
        }
    }
}
