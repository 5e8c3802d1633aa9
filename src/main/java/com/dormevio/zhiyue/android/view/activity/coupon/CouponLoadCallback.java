/*
 * Drives the coupon detail screen while a coupon loads. onBegin shows the header progress and, on
 * a full load, hides the body. onLoaded hides the progress and tells the loader it is done. It
 * then reports a failure, patches the shown coupon in place for a refresh, or installs the new
 * coupon and reveals the body.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.controller.CouponItemLoader;

class CouponLoadCallback implements CouponItemLoader.LoadListener {
    final CouponCustomerDetailCheckActivity activity;
    /**
     * True when an already shown coupon is refreshed, so the body stays visible and only the
     * counts and times are copied.
     */
    final boolean refreshOnly;

    CouponLoadCallback(CouponCustomerDetailCheckActivity activity, boolean refreshOnly) {
        this.activity = activity;
        this.refreshOnly = refreshOnly;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        if (!refreshOnly) {
            activity.findViewById(R.id.body).setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaded(Exception error, CouponItemMeta couponItem) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        activity.loader.finishLoading();
        // A null item or any result other than 0 counts as a failure. On a full load the body then
        // stays hidden, because onBegin hid it.
        if (couponItem == null || couponItem.getResult() != 0) {
            activity.notice(R.string.load_fail);
        } else if (refreshOnly) {
            // only the counts and the validity period of the shown coupon are updated
            if (activity.couponItem != null) {
                activity.couponItem.setLeft(couponItem.getLeft());
                activity.couponItem.setTotal(couponItem.getTotal());
                activity.couponItem.setClientStartTime(couponItem.getClientStartTime());
                activity.couponItem.setClientEndTime(couponItem.getClientEndTime());
                activity.updateCouponState(true);
                if (activity.adapter != null) {
                    activity.adapter.notifyChanged();
                }
            }
        } else {
            activity.couponItem = couponItem;
            activity.showCouponDetail();
            if (activity.adapter != null) {
                activity.adapter.notifyChanged();
            }
            // Location tracking starts only when the coupon enables it and no helper exists yet,
            // so a repeated load does not start a second helper.
            if (activity.couponItem.isEnableLbs() && activity.lbsHelper == null) {
                activity.lbsHelper = new CouponLbsHelper(activity.getActivity());
                activity.lbsHelper.start();
            }
            activity.findViewById(R.id.body).setVisibility(View.VISIBLE);
        }
    }
}
