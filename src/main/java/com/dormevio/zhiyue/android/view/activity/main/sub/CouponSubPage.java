package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The coupon clip (sub type COUPON): its coupons, listed like articles; the coupon screens
 * answer under requestCodeCoupon.
 */
public class CouponSubPage extends MainSubPage {

    final SlidingMenu slidingMenu;
    final int requestCodeCoupon;

    public CouponSubPage(SlidingMenu slidingMenu, MainHost controller, MainControllerHelper helper, ViewGroup container,
            MainEventHandler eventHandler, int requestCodeCoupon) {
        super(null, controller, helper, container, eventHandler);
        this.slidingMenu = slidingMenu;
        this.requestCodeCoupon = requestCodeCoupon;
    }

    /** A child screen that changed something (RESULT_OK) makes the list load again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            refresh(true);
        }
    }
}
