/*
 * Reports the progress and outcome of one notify-setting update. It locks the check box and shows
 * the shared progress bar while the request runs, then unlocks the box.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.async.CouponModifier;

class NotifyUpdateCallback implements CouponModifier.LoadListener {
    final NotifyCheckedChangeListener parentListener;

    NotifyUpdateCallback(NotifyCheckedChangeListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onBegin() {
        // The box stays disabled until the result arrives, so another toggle cannot start a second
        // overlapping request.
        parentListener.parentCallback.notifyBox.setEnabled(false);
        parentListener.parentCallback.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception e, CouponItemMeta coupon) {
        parentListener.parentCallback.progressBar.setVisibility(View.GONE);
        parentListener.parentCallback.notifyBox.setEnabled(true);

        // Only an exception produces a failure toast; the returned coupon is not read, and the box
        // keeps whatever state the user gave it.
        if (e != null) {
            parentListener.parentCallback.activity.showToast(R.string.action_fail);
        }
    }
}
