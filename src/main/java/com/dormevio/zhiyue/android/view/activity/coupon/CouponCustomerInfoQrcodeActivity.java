/*
 * The member's own copy of a coupon, opened with coupon and user ids and a source flag, always
 * under request code 2. onCreate wires the share, delete and detail buttons, then loads the
 * coupon. Each load result goes first to the QR code callback. If couponItem is set after that,
 * the title is shown, status 2 raises a dialog, and the order item is fetched to show the shop.
 * showShopInfo stores the owner's user id that startChat uses, and a successful delete returns
 * RESULT_OK and closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.async.CouponModifier;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.task.CouponLoader;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * The member's own coupon: its QR code to show at the shop, the shop with its phone, chat and
 * order item; the member shares or deletes it.
 */
public class CouponCustomerInfoQrcodeActivity extends Activity {

    public static void start(Activity activity, String couponId, String userId, int source) {
        // The request code is always 2 whatever the caller, so the opener must match on 2 in its
        // result handling.
        activity.startActivityForResult(new Intent(activity, CouponCustomerInfoQrcodeActivity.class)
                .putExtra("couponId", couponId).putExtra("userId", userId).putExtra("source", source), 2);
    }

    CouponItemMeta couponItem;
    String ownerUserId;

    public Activity getActivity() {
        return this;
    }

    /**
     * Defaults to 0 when the extra is absent, the same value as the not-from-check source.
     */
    int getSource() {
        return getIntent().getIntExtra("source", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_customer_info_qrcode);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.my_coupon_qrcode_title);
        findViewById(R.id.btn_share).setOnClickListener(new CouponRefreshClickListener(this));
        findViewById(R.id.btn_delete).setOnClickListener(new CouponDeleteClickListener(this));
        findViewById(R.id.btn_detail).setOnClickListener(new CouponDetailOpenClickListener(this));
        final ZhiyueModel model = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        // Made once and reused for every load result.
        final CouponQrcodeLoadCallback qrcodeCallback = new CouponQrcodeLoadCallback(this);
        new CouponLoader(model).load(getIntent().getStringExtra("couponId"), getIntent().getStringExtra("userId"),
                new CouponLoader.LoadListener() {
                    @Override
                    public void onBegin() {
                        qrcodeCallback.onBegin();
                    }

                    @Override
                    public void onLoaded(Exception e, CouponItemMeta coupon) {
                        // couponItem is not assigned in this method, so the rest runs only when it
                        // has been set by the time this callback returns.
                        qrcodeCallback.onLoaded(e, coupon);
                        if (couponItem == null) {
                            return;
                        }
                        ((TextView) findViewById(R.id.text_coupon_title)).setText(couponItem.getTitle());
                        // On status 2 a dialog with the coupon_expired title and the coupon's
                        // title is shown, and its button goes to the refresh listener.
                        if (couponItem.getStatus() == 2) {
                            ConfirmDialog.show(CouponCustomerInfoQrcodeActivity.this, getLayoutInflater(),
                                    getString(R.string.coupon_expired), couponItem.getTitle(),
                                    new CouponQrcodeRefreshClickListener(CouponCustomerInfoQrcodeActivity.this));
                        }
                        // The shop is found through the coupon's order item; with no item id, the
                        // shop section stays as the layout leaves it.
                        if (couponItem.getItemId() != null) {
                            new OrderApi(model).loadOrderItem(couponItem.getItemId(),
                                    new CouponShopInfoLoadCallback(CouponCustomerInfoQrcodeActivity.this));
                        }
                    }
                });
    }

    void showNotice(int resId) {
        ToastUtils.showToast(this, resId);
    }

    void showShopInfo(String title, String tel, String itemId, boolean canMessage, String ownerUserId,
            String ownerUserName) {
        // Kept for startChat, which chats with this owner id.
        this.ownerUserId = ownerUserId;
        findViewById(R.id.lay_shop).setVisibility(View.VISIBLE);
        TextView name = (TextView) findViewById(R.id.text_shop_name);
        name.setText(title);
        name.setOnClickListener(new CouponShopOpenClickListener(this, itemId));
        TextView phone = (TextView) findViewById(R.id.text_shop_phone);
        phone.setText(tel);
        phone.setOnClickListener(new CouponCallPhoneClickListener(this, tel, itemId));
        View chat = findViewById(R.id.btn_chat);
        // The chat button is visible only when canMessage is true, but the listener is attached
        // either way.
        chat.setVisibility(canMessage ? View.VISIBLE : View.GONE);
        chat.setOnClickListener(new CouponLoginCheckClickListener(this, itemId, title));
    }

    void showShopItem(OrderItemMeta item) {
        View itemView = findViewById(R.id.lay_order_item);
        itemView.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.text_item_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.text_item_desc)).setText(item.getDesc());
        itemView.setOnClickListener(new CouponShopItemClickListener(this, item));
    }

    /**
     * Does nothing for a null coupon; the title becomes the text the share sheet keeps.
     */
    void shareCoupon(CouponItemMeta coupon) {
        if (coupon != null) {
            CommunityActions.show(this, coupon.getTitle(), new CouponShareCallbackSecond(this));
        }
    }

    /** Chats with the shop's owner. */
    void startChat(String shopId, String shopName) {
        // ownerUserId is null until showShopInfo has run, and the shop name becomes the chat's
        // userName extra.
        ChattingLauncher.startPrivateChatting(this, ownerUserId, shopName);
    }

    void deleteCoupon() {
        // Needs couponItem to be loaded; the deletion is made by the coupon's id.
        new CouponModifier(((ZhiyueApplication) getApplication()).getZhiyueModel()).deleteUserCoupon(couponItem.getId(),
                new CouponModifier.LoadListener() {
                    @Override
                    public void onBegin() {
                        findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResult(Exception e, CouponItemMeta coupon) {
                        findViewById(R.id.header_progress).setVisibility(View.GONE);
                        // Failure is judged by the exception, unlike requestCoupon on the detail
                        // screen, which checks for a null coupon.
                        if (e != null) {
                            showNotice(R.string.action_fail);
                            return;
                        }
                        // RESULT_OK tells the opener, which started this screen under request code
                        // 2, that the copy was deleted.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
