/*
 * Builds and submits the order form for one shop item. onCreate reads the item id, fills the
 * contact form with the user's verified phone, and wires the delivery, payment, discount and buy
 * listeners. It then loads the item to learn its title and price. orderAmount, as text, and
 * discount together give the total, which refreshTotal shows and placeOrder sends with the same
 * floor at zero. PlaceOrderClickListener receives this activity, the contact form and a params
 * map, and checkContact and placeOrder take the contact details it gathers.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The order form of a shop item: contact (with the phone checked by SMS), delivery, payment and a
 * discount code; buy places the order.
 */
public class OrderProductPlaceConfirmActivity extends Activity {

    /**
     * Sends the item id and rev under ITEM_ID and ITEM_REV; the result returns to the caller under
     * requestCode.
     */
    public static void start(Activity activity, String itemId, String rev, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderProductPlaceConfirmActivity.class)
                .putExtra("ITEM_ID", itemId).putExtra("ITEM_REV", rev), requestCode);
    }

    String productId;
    /**
     * Kept as text and parsed with Double.parseDouble each time it is used; it starts as "0" so a
     * total can be computed before the item arrives.
     */
    String orderAmount = "0";
    /**
     * Subtracted from orderAmount, and the result is never allowed below 0.
     */
    double discount;
    String discountCode;
    Dialog loadingDialog;
    OrderContactForm contactForm;

    public Activity getActivity() {
        return this;
    }

    /**
     * Looked up from the application on every call rather than cached.
     */
    ZhiyueModel model() {
        return ((ZhiyueApplication) getApplication()).getZhiyueModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_place_confirm);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_place_title);
        productId = getIntent().getStringExtra("ITEM_ID");
        User user = model().getUser();
        contactForm = new OrderContactForm(this, user, true, false);
        // Pre-fills the contact with the phone verified for this user's id; the user must be
        // non-null because getId is called on it.
        contactForm.fillContact(model().getSettings().getVerifiedPhone(user.getId()), null);
        findViewById(R.id.lay_form).setOnTouchListener(new HideKeyboardTouchListener(this));
        findViewById(R.id.lay_select_self).setOnClickListener(new SelectSelfPickupClickListener(this));
        findViewById(R.id.lay_select_to_home).setOnClickListener(new SelectToHomeClickListener(this));
        findViewById(R.id.lay_select_cash).setOnClickListener(new CashPaymentSelectListener(this));
        findViewById(R.id.lay_select_online).setOnClickListener(new OnlinePaymentSelectListener(this));
        findViewById(R.id.btn_discount).setOnClickListener(new DiscountCodeClickListener(this));
        Map<String, String> params = new HashMap<String, String>();
        findViewById(R.id.btn_buy).setOnClickListener(new PlaceOrderClickListener(this, contactForm, params));
        OrderApi api = new OrderApi(model());
        api.loadOrderItem(productId, new OrderApi.OrderDetailCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onLoaded(Exception e, OrderItemMeta item) {
                if (item != null) {
                    ((TextView) findViewById(R.id.text_item_title)).setText(item.getTitle());
                    // The price overrides "0" only when the item has params and they hold a price
                    // entry; otherwise the total stays at 0 minus the discount, floored at 0.
                    if (item.getParams() != null && item.getParams().get("price") != null) {
                        orderAmount = item.getParams().get("price");
                    }
                    refreshTotal();
                } else {
                    // Without an item the buy button is disabled. A message shows only when the
                    // exception carries a text.
                    findViewById(R.id.btn_buy).setEnabled(false);
                    if (e != null && e.getMessage() != null) {
                        showMessage(e.getMessage());
                    }
                }
            }
        });
        // The share statistics load runs alongside the item load; its result goes to
        // ShareStatCallback with this activity.
        api.loadShareStat(productId, new ShareStatCallback(this));
    }

    /** The total after the discount. */
    void refreshTotal() {
        // Examples: "25.5" with a discount of 5 shows 20.5, and with a discount of 30 it gives
        // -4.5, which is floored to 0.
        double total = Math.max(0, Double.parseDouble(orderAmount) - discount);
        ((TextView) findViewById(R.id.text_total)).setText(getString(R.string.order_total, StringUtils.formatDecimal(total)));
    }

    /** Whether the contact is complete; else says what is missing. */
    boolean checkContact(String phone, Set<String> missingFields, Map<String, String> contactParams) {
        // The phone is checked first, so a missing "tel" gets its own message even when other
        // fields are also missing. An empty set passes.
        if (missingFields.contains("tel")) {
            showNotice(R.string.order_need_phone);
            return false;
        }
        if (!missingFields.isEmpty()) {
            showNotice(R.string.order_need_contact);
            return false;
        }
        return true;
    }

    void placeOrder(String itemId, String rev, Map params, Map<String, String> contactParams, String payWithOnline) {
        // params arrives as a raw Map and is treated as String to String from here on.
        @SuppressWarnings("unchecked")
        Map<String, String> extra = params;
        // The amount sent is the same floored difference refreshTotal shows, formatted by
        // StringUtils.formatDecimal. discountCode is null unless something has set it.
        new OrderApi(model()).placeOrder(itemId, rev, extra, contactParams, payWithOnline,
                StringUtils.formatDecimal(Math.max(0, Double.parseDouble(orderAmount) - discount)), discountCode,
                new OrderPlaceCallback(this));
    }

    void showNotice(int resId) {
        ToastUtils.showToast(this, resId);
    }

    void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    void showLoadingDialog(int resId) {
        // The dialog is kept in loadingDialog; a second call replaces the stored reference.
        loadingDialog = ConfirmDialog.showProgressDialog(this, getLayoutInflater(), resId);
    }
}
