/*
 * Runs when the check controller reports a start. It resets the coupon state view, fades in the
 * start banner and marks the controller started, then schedules CouponCheckTimeoutRunnable to run
 * 30 seconds later.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.dormevio.zhiyue.android.R;

class CouponCheckStartListener implements CouponCheckController.StartListener {
    final CouponCustomerDetailCheckActivity activity;

    CouponCheckStartListener(CouponCustomerDetailCheckActivity couponCustomerDetailCheckActivity) {
        this.activity = couponCustomerDetailCheckActivity;
    }

    @Override
    public void onStart() {
        this.activity.couponStateView.setState(this.activity.couponItem.getTotal(), this.activity.couponItem.getLeft(), CouponStateView.TakeState.NOT_TAKE, true);
        this.activity.couponStateView.setActionListener(new CustomerDetailClickListener(this));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(200);
        // The fade goes from transparent to opaque over 200 ms, slowing as it ends. The banner is
        // made visible in the same step so it stays shown after the fade.
        this.activity.findViewById(R.id.lay_start_banner).startAnimation(alphaAnimation);
        this.activity.findViewById(R.id.lay_start_banner).setVisibility(View.VISIBLE);
        this.activity.checkController.setStarted(true);
        // 30000 ms is 30 seconds. The no-argument Handler posts to the looper of the thread
        // running onStart.
        new Handler().postDelayed(new CouponCheckTimeoutRunnable(this), 30000);
    }
}
