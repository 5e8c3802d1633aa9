/*
 * Handles the shop order-detail load on the QR code screen. The header progress shows while
 * loading. On success the shop's title, phone, id, messaging flag and owner go to the view, a
 * ShopInfoMeta built from the same order is stored on the coupon, and the order item is shown.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShopInfoMeta;
import com.dormevio.zhiyue.android.view.service.OrderApi;

class CouponShopInfoLoadCallback implements OrderApi.OrderDetailCallback {
    final CouponCustomerInfoQrcodeActivity activity;

    CouponShopInfoLoadCallback(CouponCustomerInfoQrcodeActivity couponCustomerInfoQrcodeActivity) {
        this.activity = couponCustomerInfoQrcodeActivity;
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaded(Exception exc, OrderItemMeta orderItemMeta) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // A null result, with or without an exception, only leaves the progress hidden. setShop
        // needs activity.couponItem to be set, and CouponShopOpenClickListener later reads the
        // shop name from it.
        if (orderItemMeta != null) {
            this.activity.showShopInfo(orderItemMeta.getTitle(), orderItemMeta.getOwnerTel(), orderItemMeta.getItemId(), orderItemMeta.canMessage(), orderItemMeta.getOwnerUserId(), orderItemMeta.getOwnerUserName());
            this.activity.couponItem.setShop(new ShopInfoMeta(orderItemMeta.getItemId(), orderItemMeta.getTitle(), orderItemMeta.getOwnerTel(), orderItemMeta.getOwnerUserId(), orderItemMeta.getOwnerUser(), orderItemMeta.getParams()));
            this.activity.showShopItem(orderItemMeta);
        }
    }
}
