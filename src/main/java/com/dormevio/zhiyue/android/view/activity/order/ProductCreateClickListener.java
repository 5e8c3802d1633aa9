/*
 * Click handler for a popup entry that opens OrderProductDetailEditActivity with no product id,
 * then dismisses the popup; every value it forwards is fixed when the listener is built.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

/**
 * The popup's new product entry: opens a blank product form of the item, then closes the popup.
 */
class ProductCreateClickListener implements View.OnClickListener {
    final ProductCreatePopupWindow popup;
    final Activity activity;
    final String itemId;
    final String ownerAvatar;
    final String ownerUserName;
    final String coupon;
    final String memberIntro;
    final boolean canPay;
    final boolean canCash;

    ProductCreateClickListener(ProductCreatePopupWindow popup, Activity activity, String itemId, String ownerAvatar,
            String ownerUserName, String coupon, String memberIntro, boolean canPay, boolean canCash) {
        this.popup = popup;
        this.activity = activity;
        this.itemId = itemId;
        this.ownerAvatar = ownerAvatar;
        this.ownerUserName = ownerUserName;
        this.coupon = coupon;
        this.memberIntro = memberIntro;
        this.canPay = canPay;
        this.canCash = canCash;
    }

    @Override
    public void onClick(View v) {
        // Passes null as the product id, together with the item id, owner details, coupon, member
        // intro and the two payment flags exactly as given to the constructor.
        OrderProductDetailEditActivity.start(activity, null, itemId, ownerAvatar, ownerUserName, coupon, memberIntro,
                canPay, canCash, false, 1);
        // The popup closes only after the edit screen has been started.
        popup.dismiss();
    }
}
