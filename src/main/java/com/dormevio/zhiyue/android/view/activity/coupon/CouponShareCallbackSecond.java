/*
 * Does the same forwarding as CouponShareCallback but for the QR code screen, passing 2, 3 and 4
 * instead of 1, 2 and 3. Only the action string and the activity are used.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItem;

class CouponShareCallbackSecond implements CommunityActions.CommunityActionListener {
    final CouponCustomerInfoQrcodeActivity activity;

    CouponShareCallbackSecond(CouponCustomerInfoQrcodeActivity couponCustomerInfoQrcodeActivity) {
        this.activity = couponCustomerInfoQrcodeActivity;
    }

    @Override
    public void onAction(CommunityItem communityItem, String action) {
        CommunityActions.handleAction(this.activity.getActivity(), action, 2, 3, 4);
    }
}
