/*
 * The customer's screen for a shop coupon, opened with a coupon id. onCreate wires the buttons and
 * starts a load of the coupon, and the load callback fills couponItem. showCouponDetail then draws
 * the title, text, counts, phone and request button, and loads the order item to show the shop
 * when the coupon has an item id. Taking a coupon, refreshing and sharing all work on the shared
 * couponItem field, so they depend on the first load having finished. Most handlers are small
 * listener classes that receive this activity and call back into its package-private methods.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.async.CouponModifier;
import com.dormevio.zhiyue.android.view.controller.CouponItemLoader;
import com.dormevio.zhiyue.android.view.service.OrderApi;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A shop's coupon as a customer sees it: its counts and validity, its shop and order item; the
 * customer takes one, shares it, calls the shop or starts the check at the shop.
 */
public class CouponCustomerDetailCheckActivity extends Activity {

    /**
     * The intent extra key for the coupon id, read back in onCreate.
     */
    static final String EXTRA_COUPON_ID = "couponId";

    public static void start(Activity activity, String couponId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CouponCustomerDetailCheckActivity.class)
                .putExtra(EXTRA_COUPON_ID, couponId), requestCode);
    }

    /** Opens the member's own coupon of this shop's coupon, with its QR code. */
    static void showCustomerDetail(CouponCustomerDetailCheckActivity activity, User user, boolean fromCheck) {
        // Opens the member's copy with the coupon's id and the user's id. The source is 1 when
        // reached from the check and 0 otherwise, and the copy screen starts under request code 2.
        CouponCustomerInfoQrcodeActivity.start(activity, activity.couponItem.getId(), user.getId(), fromCheck ? 1 : 0);
    }

    CouponItemLoader loader;
    /**
     * Null until a load result is applied; shareCoupon checks for null, while the other methods
     * read it directly.
     */
    CouponItemMeta couponItem;
    CouponInfoAdapter adapter;
    CouponLbsHelper lbsHelper;
    CouponStateView couponStateView;
    /**
     * Also read by the timeout runnable, which checks and clears its started flag.
     */
    CouponCheckController checkController;
    String couponId;

    /** Redraws the coupon's counts and validity period. */
    class CouponInfoAdapter {
        void notifyChanged() {
            // A new formatter is made on each call, and dates use the device's default time zone,
            // so the same instant can show as a different day on another device.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            ((TextView) findViewById(R.id.text_coupon_time)).setText(getString(R.string.coupon_valid_period,
                    format.format(new Date(couponItem.getClientStartTime())),
                    format.format(new Date(couponItem.getClientEndTime()))));
        }
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_customer_detail_check);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.coupon_detail_title);
        couponId = getIntent().getStringExtra(EXTRA_COUPON_ID);
        loader = new CouponItemLoader(((ZhiyueApplication) getApplication()).getZhiyueModel());
        adapter = new CouponInfoAdapter();
        couponStateView = (CouponStateView) findViewById(R.id.coupon_state);
        checkController = new CouponCheckController(new CouponCheckStartListener(this));
        findViewById(R.id.btn_start_check).setOnClickListener(new CouponDetailLoginClickListener(this));
        findViewById(R.id.btn_refresh).setOnClickListener(new RefreshClickListener(this));
        // The lambda reads couponItem at click time, so a click before the load finishes passes
        // null and shareCoupon does nothing.
        findViewById(R.id.btn_share).setOnClickListener(v -> shareCoupon(couponItem));
        // The false flag marks the first load; refreshCoupon passes true.
        loader.load(couponId, new CouponLoadCallback(this, false));
    }

    void notice(int resId) {
        ToastUtils.showToast(this, resId);
    }

    /** Loads the shown coupon's counts and times again. */
    void refreshCoupon(CouponItemMeta coupon) {
        // Reloads by the stored couponId, with the refresh flag set to true.
        loader.load(couponId, new CouponLoadCallback(this, true));
    }

    void updateCouponState(boolean animate) {
        // No copies left wins over everything; otherwise a view already showing TAKEN stays TAKEN,
        // and anything else becomes NOT_TAKE. For example, left 0 gives NONE_LEFT even after the
        // user took one, and left 3 with the view at TAKEN stays TAKEN.
        CouponStateView.TakeState state = couponItem.getLeft() <= 0 ? CouponStateView.TakeState.NONE_LEFT
                : couponStateView.getState() == CouponStateView.TakeState.TAKEN ? CouponStateView.TakeState.TAKEN
                : CouponStateView.TakeState.NOT_TAKE;
        couponStateView.setState(couponItem.getTotal(), couponItem.getLeft(), state, animate);
    }

    void showCouponDetail() {
        ((TextView) findViewById(R.id.text_coupon_title)).setText(couponItem.getTitle());
        ((TextView) findViewById(R.id.text_coupon_desc)).setText(couponItem.getDesc());
        // Drawn without animation.
        updateCouponState(false);
        TextView phone = (TextView) findViewById(R.id.text_phone);
        phone.setText(couponItem.getTel());
        // The listener captures the phone number and coupon id as they are at this moment.
        phone.setOnClickListener(new CallPhoneClickListener(this, couponItem.getTel(), couponItem.getId()));
        findViewById(R.id.btn_request).setOnClickListener(new AskLoginClickListener(this, couponItem.getId(), couponItem.getShopId()));
        // The order item, and with it the shop, is loaded only when the coupon has an item id;
        // otherwise the item section stays as the layout leaves it.
        if (couponItem.getItemId() != null) {
            new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadOrderItem(couponItem.getItemId(),
                    new OrderItemLoadCallback(this));
        }
    }

    /** Shows the coupon's order item; it and the shop name open the shop. */
    void showOrderItemMeta(OrderItemMeta item) {
        // The coupon's shop is built from the order item: its item id, title, owner phone, owner
        // id and name, and params.
        couponItem.setShop(new com.dormevio.zhiyue.android.model.meta.order.ShopInfoMeta(item.getItemId(), item.getTitle(),
                item.getOwnerTel(), item.getOwnerUserId(), item.getOwnerUserName(), item.getParams()));
        View itemView = findViewById(R.id.lay_order_item);
        itemView.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.text_item_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.text_item_desc)).setText(item.getDesc());
        itemView.setOnClickListener(new OrderItemClickListener(this, item));
        TextView shopName = (TextView) findViewById(R.id.text_shop_name);
        shopName.setText(item.getTitle());
        // The shop name opens the shop by the item's id, the same id the shop info was built from.
        shopName.setOnClickListener(new ShopIntentClickListener(this, item.getItemId()));
    }

    /** The member takes one of the coupon's copies, then sees it with its QR code. */
    void requestCoupon(String itemId, String shopId) {
        // The user is read when the request starts, and the same object is passed to
        // showCustomerDetail after success.
        final User user = ((ZhiyueApplication) getApplication()).getZhiyueModel().getUser();
        new CouponModifier(((ZhiyueApplication) getApplication()).getZhiyueModel()).takeCoupon(itemId, user,
                new CouponModifier.LoadListener() {
                    @Override
                    public void onBegin() {
                        findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResult(Exception e, CouponItemMeta coupon) {
                        findViewById(R.id.header_progress).setVisibility(View.GONE);
                        // A null coupon is treated as failure.
                        if (coupon == null) {
                            notice(R.string.coupon_request_fail);
                            return;
                        }
                        // Only the left count is copied from the result. The view is forced to
                        // TAKEN with animation, whereas updateCouponState would show NONE_LEFT at
                        // zero.
                        couponItem.setLeft(coupon.getLeft());
                        couponStateView.setState(couponItem.getTotal(), couponItem.getLeft(),
                                CouponStateView.TakeState.TAKEN, true);
                        // Passing false gives source 0 on the copy screen.
                        showCustomerDetail(CouponCustomerDetailCheckActivity.this, user, false);
                    }
                });
    }

    void shareCoupon(CouponItemMeta coupon) {
        if (coupon != null) {
            // The coupon's title becomes the text the share sheet keeps for the later share
            // action.
            CommunityActions.show(this, coupon.getTitle(), new CouponCommunityListener(this));
        }
    }
}
