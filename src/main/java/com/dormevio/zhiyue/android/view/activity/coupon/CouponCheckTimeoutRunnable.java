/*
 * A delayed task that ends a running coupon check on the screen held by the start listener. It
 * clears the started flag, hides the start banner and shows a confirm dialog whose button finishes
 * the screen.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * Ends a check that is still running after its time: the banner goes and a dialog says so;
 * confirming it closes the screen.
 */
class CouponCheckTimeoutRunnable implements Runnable {
    final CouponCheckStartListener startListener;

    CouponCheckTimeoutRunnable(CouponCheckStartListener startListener) {
        this.startListener = startListener;
    }

    @Override
    public void run() {
        CouponCustomerDetailCheckActivity activity = startListener.activity;
        // Does nothing if the screen is closing or the check has already stopped, so a late run
        // after the user left or ended the check shows no dialog.
        if (activity.isFinishing() || !activity.checkController.isStarted()) {
            return;
        }
        activity.checkController.setStarted(false);
        activity.findViewById(R.id.lay_start_banner).setVisibility(View.GONE);
        ConfirmDialog.show(activity, activity.getLayoutInflater(), activity.getString(R.string.coupon_check_timeout),
                activity.getString(R.string.coupon_check_timeout_content), activity.getString(android.R.string.ok), false,
                new FinishClickListener(activity));
    }
}
