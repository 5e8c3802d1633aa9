/*
 * Tracks the request that loads a coupon's notify setting into the check box. During the request
 * the box is disabled and a progress bar is shown. On a result the box is set from the coupon and
 * re-enabled, and only then does it get NotifyCheckedChangeListener. NotifyCheckedChangeListener
 * and NotifyUpdateCallback reuse the fields held here.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.async.CouponModifier;

class NotifyToggleRequestCallback implements CouponModifier.LoadListener {
    final CouponCustomerListActivity activity;
    final CheckBox notifyBox;
    final ProgressBar progressBar;
    final String couponId;

    NotifyToggleRequestCallback(CouponCustomerListActivity activity, CheckBox notifyBox,
                                ProgressBar progressBar, String couponId) {
        this.activity = activity;
        this.notifyBox = notifyBox;
        this.progressBar = progressBar;
        this.couponId = couponId;
    }

    @Override
    public void onBegin() {
        // Disabling the box stops the user from toggling it while the current value is still
        // unknown.
        notifyBox.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception e, CouponItemMeta coupon) {
        progressBar.setVisibility(View.GONE);

        // An exception and a null coupon are both treated as a load failure, which closes the
        // screen.
        if (e != null || coupon == null) {
            activity.showErrorMessage(activity.getString(R.string.load_data_failed));
            activity.finish();
        } else {
            // The box follows the server value from canNotify.
            if (coupon.canNotify()) {
                notifyBox.setChecked(true);
            } else {
                notifyBox.setChecked(false);
            }
        }

        notifyBox.setEnabled(true);
        // The change listener is attached after setChecked, so setting the loaded value does not
        // itself send a modify request.
        notifyBox.setOnCheckedChangeListener(new NotifyCheckedChangeListener(this));
    }
}
