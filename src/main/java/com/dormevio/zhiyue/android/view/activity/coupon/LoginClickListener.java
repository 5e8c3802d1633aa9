/*
 * Confirm handler of a login dialog: opens VipLoginActivity with request code 14 from the activity
 * reached through the parent listener's fragment.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * Confirming the login prompt of the coupon state opens the login screen.
 */
class LoginClickListener implements ConfirmDialog.ConfirmListener {
    final CustomerDetailClickListener parentListener;

    LoginClickListener(CustomerDetailClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v) {
        VipLoginActivity.start(parentListener.parentFragment.activity.getActivity(), 14);
    }
}
