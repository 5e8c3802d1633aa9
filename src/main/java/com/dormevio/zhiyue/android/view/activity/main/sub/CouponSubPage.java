/*
 * Swaps the base article list for coupons. The base is built without an adapter, createView makes
 * the coupon adapter, enter attaches it to the list, and refresh fills it through a coupon loader
 * keyed by the clip id.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerDetailCheckActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponListAdapter;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponListLoader;
import com.dormevio.zhiyue.android.view.activity.main.MainControllerHelper;
import com.dormevio.zhiyue.android.view.activity.main.MainEventHandler;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainSubPage;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The coupon clip (sub type COUPON): its coupons; a row opens the coupon, and the coupon
 * screens answer under requestCodeCoupon.
 */
public class CouponSubPage extends MainSubPage {

    final SlidingMenu slidingMenu;
    final int requestCodeCoupon;
    CouponListAdapter couponAdapter;

    public CouponSubPage(SlidingMenu slidingMenu, MainHost controller, MainControllerHelper helper, ViewGroup container,
            MainEventHandler eventHandler, int requestCodeCoupon) {
        // No article adapter goes up; the coupon adapter made in createView takes its place, so
        // createView has to run before enter or refresh use it.
        super(null, controller, helper, container, eventHandler);
        this.slidingMenu = slidingMenu;
        this.requestCodeCoupon = requestCodeCoupon;
    }

    @Override
    protected void createView() {
        super.createView();
        couponAdapter = new CouponListAdapter(helper.getContext());
        // The tapped position indexes the coupon adapter directly, so each row maps onto one
        // loaded coupon.
        listView.setOnItemClickListener((parent, view, position, id) -> CouponCustomerDetailCheckActivity.start(
                helper.getContext(), couponAdapter.getItem(position).getId(), requestCodeCoupon));
    }

    @Override
    public void enter(boolean sameShowType, boolean isRefresh) {
        super.enter(sameShowType, isRefresh);
        // Set on each enter, replacing any adapter the base enter put on the list.
        listView.setAdapter(couponAdapter);
        // Only the root screen loads on entry, and only while the list is empty; later entries
        // reuse the coupons already held.
        if (controller.isRoot() && couponAdapter.getCount() == 0) {
            refresh(true);
        }
    }

    /** Loads the clip's coupons again. */
    @Override
    public void refresh(boolean force) {
        // force is not read, so every call reloads, and the event handler is told no refresh is
        // pending.
        eventHandler.setRefreshNeeded(false);
        new CouponListLoader(helper.getContext(), "clipId", controller.getClipId(), couponAdapter).execute();
    }

    @Override
    public void resume() {
        couponAdapter.notifyDataSetChanged();
    }

    /** A child screen that changed something (RESULT_OK) makes the list load again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes, and the request code itself, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            refresh(true);
        }
    }
}
