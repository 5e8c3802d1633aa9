/*
 * Receives the outcome of the call report that CouponCallConfirmListener sends after dialing; it
 * keeps a reference to that listener but does nothing with the result.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.service.ActionMessageService;

class CouponCallActionHandler implements ActionMessageService.ActionMessageCallback {
    final CouponCallConfirmListener owner;

    CouponCallActionHandler(CouponCallConfirmListener couponCallConfirmListener) {
        this.owner = couponCallConfirmListener;
    }

    @Override
    public void handle(Exception exc, ActionMessage actionMessage) {
    }
}
