/*
 * Forwards an action chosen on the coupon detail info screen to CommunityActions.handleAction with
 * the values 1, 2 and 3. The CommunityItem argument is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItem;

class CouponShareCallback implements CommunityActions.CommunityActionListener {
    final CouponCustomerDetailInfoActivity activity;

    CouponShareCallback(CouponCustomerDetailInfoActivity couponCustomerDetailInfoActivity) {
        this.activity = couponCustomerDetailInfoActivity;
    }

    @Override
    public void onAction(CommunityItem communityItem, String action) {
        CommunityActions.handleAction(this.activity.getActivity(), action, 1, 2, 3);
    }
}
