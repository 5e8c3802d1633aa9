/*
 * Forwards each community action chosen for an item to CommunityActions.handle, together with the
 * hosting activity and the coupon screen's request codes. The item itself is not passed on.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItem;

class CouponCommunityListener implements CommunityActions.CommunityActionListener {
    final CouponCustomerDetailCheckActivity activity;

    CouponCommunityListener(CouponCustomerDetailCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(CommunityItem item, String action) {
        // 11, 12 and 13 are the request codes used by the coupon detail screen
        CommunityActions.handle(activity.getActivity(), action, 11, 12, 13);
    }
}
