/*
 * The same screen as ShopCouponListForCustomerActivity; start stores the item id under "shopId",
 * the extra the parent's onCreate reads.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;

/**
 * The coupons of one shop item, opened from the owner's item preview; a row opens the coupon.
 */
public class ShopCouponListActivity extends ShopCouponListForCustomerActivity {

    public static void start(Activity activity, String itemId, int type, boolean fromShop) {
        activity.startActivity(new Intent(activity, ShopCouponListActivity.class).putExtra("shopId", itemId));
    }
}
