/*
 * Shows one product to a buyer and lets them act on it. onCreate reads the product id and the
 * fromShop flag from the intent, wires each button to a listener class that receives this
 * activity, and calls loadData. When the load succeeds, show stores product and orderItem, fills
 * the views and labels the notice button. joinGroup and updateCountdown read those two fields, so
 * they need a successful load first. While the sale's end time is still ahead, show posts a
 * CountdownRefreshTask one second out on the main-thread handler.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;
import com.dormevio.zhiyue.android.view.widget.PurchasePopup;

import java.util.HashMap;
import java.util.Map;

/**
 * A product as buyers see it: name, price, the countdown to the end of its sale, its shop; buy
 * (while in stock), and for a group buy its join and notice buttons (visitors log in first).
 */
public class OrderProductDetailInfoActivity extends Activity {

    /**
     * Puts the product id and the fromShop flag into the extras that onCreate reads back under the
     * same keys.
     */
    public static void launch(Activity activity, String productId, boolean fromShop, boolean fromPush) {
        activity.startActivity(new Intent(activity, OrderProductDetailInfoActivity.class).putExtra("productId", productId)
                .putExtra("fromShop", fromShop));
    }

    /** The notice button: asks to be told when the group buy starts, or takes that back. */
    class GroupNotice {
        /**
         * The button's label is the only record of whether a start notice is asked:
         * toggleGroupNotice compares it with the ask string to choose its request.
         */
        final TextView view;

        GroupNotice(TextView view) {
            this.view = view;
        }

        String getActionText() {
            return view.getText().toString();
        }
    }

    String productId;
    boolean fromShop;
    boolean cancel;
    /**
     * Cleared whenever a load finishes, whether it succeeded or failed.
     */
    boolean refreshing;
    /**
     * product and orderItem stay null until the first successful load, and updateCountdown and
     * joinGroup dereference them.
     */
    OrderProductMeta product;
    OrderItemMeta orderItem;
    PurchasePopup purchasePopup;
    IncreaseDecreaseCountView countView;
    int buyCount = 1;
    Map<String, String> extraData = new HashMap<String, String>();
    GroupNotice groupNotice;
    OrderApi orderApi;
    /**
     * Bound to the main looper so the posted countdown task runs on the UI thread, where it can
     * touch views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.order_product_detail_info);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_product_detail_title);
        productId = getIntent().getStringExtra("productId");
        fromShop = getIntent().getBooleanExtra("fromShop", false);
        orderApi = new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel());
        // Wraps the same view that gets AskGroupNoticeClickListener a few lines down, so the label
        // toggleGroupNotice reads is the button the user taps.
        groupNotice = new GroupNotice((TextView) findViewById(R.id.btn_group_notice));
        ((NLPullRefreshView) findViewById(R.id.pdi_refresh)).setRefreshListener(new PullRefreshListener2(this));
        findViewById(R.id.btn_shop).setOnClickListener(new ShopEntryClickListener(this));
        findViewById(R.id.btn_buy).setOnClickListener(new PurchaseClickListener(this));
        findViewById(R.id.btn_rush_buy).setOnClickListener(new StockBuyClickListener(this));
        findViewById(R.id.btn_group_notice).setOnClickListener(new AskGroupNoticeClickListener(this));
        findViewById(R.id.btn_group_join).setOnClickListener(new GroupJoinClickListener(this));
        findViewById(R.id.btn_product_group_join).setOnClickListener(new ProductGroupJoinClickListener(this));
        // Starts the first load; the product views stay empty until its callback reaches show.
        loadData();
    }

    @Override
    protected void onDestroy() {
        cancel = true;
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    /** Loads the product and its shop item. */
    void loadData() {
        // The loaded array must hold the product at index 0, its shop item at 1 and a Boolean
        // notice flag at 2.
        orderApi.loadProduct(productId, new ActionHelper.ActionCallback<Object[]>() {
            @Override
            public void onBegin() {
                findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            }

            @Override
            public void handle(Exception e, Object[] loaded, int tag) {
                // Hides the progress indicator, ends the pull refresh and clears refreshing before
                // looking at the outcome, so a failed load leaves no spinner running.
                findViewById(R.id.header_progress).setVisibility(View.GONE);
                ((NLPullRefreshView) findViewById(R.id.pdi_refresh)).finishRefresh();
                refreshing = false;
                // An exception and a null result both count as failure; in the second case e
                // passed to the toast is null.
                if (e != null || loaded == null) {
                    ToastUtils.showError(OrderProductDetailInfoActivity.this, e);
                    return;
                }
                // loaded[2] is unboxed into the boolean parameter, so it must not be null.
                show((OrderProductMeta) loaded[0], (OrderItemMeta) loaded[1], (Boolean) loaded[2]);
            }
        });
    }

    void show(OrderProductMeta product, OrderItemMeta item, boolean noticeAsked) {
        this.product = product;
        this.orderItem = item;
        ((TextView) findViewById(R.id.text_product_name)).setText(product.getName());
        ((TextView) findViewById(R.id.text_product_price)).setText(product.getPrice());
        // The shop title goes into a TextView built in code and appended to lay_assure_shop.
        TextView shop = new TextView(this);
        shop.setText(item.getTitle());
        ((android.widget.LinearLayout) findViewById(R.id.lay_assure_shop)).addView(shop);
        // Group products show the group block (join and notice buttons), and rush products show
        // the rush-buy button; each is hidden otherwise.
        boolean group = product.getProductTypeGroup();
        findViewById(R.id.lay_group).setVisibility(group ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_rush_buy).setVisibility(product.getProductTypeRush() ? View.VISIBLE : View.GONE);
        groupNotice.view.setText(noticeAsked ? R.string.group_notice_cancel : R.string.group_notice_ask);
        // The text is drawn once now. The repeating task is posted only while the end time is in
        // the future, so a sale that is over, or one with no end (end time 0 or less), gets a
        // single static text.
        updateCountdown();
        if (System.currentTimeMillis() < product.getClientEndTime()) {
            scheduleCountdown();
        }
    }

    /** Shows the time left of the sale (nothing when it never ends). */
    void updateCountdown() {
        // Worked example: 90061000 ms left gives s = 90061, which shows as 1 day, 1 hour (25 %
        // 24), 1 minute (1501 % 60) and 1 second.
        long left = product.getClientEndTime() - System.currentTimeMillis();
        TextView text = (TextView) findViewById(R.id.text_countdown);
        // An end time of 0 or less means the sale has no end; this is checked before left, which
        // would be negative in that case.
        if (product.getClientEndTime() <= 0) {
            text.setText("");
        } else if (left <= 0) {
            text.setText(R.string.product_sale_over);
        } else {
            long s = left / 1000;
            text.setText(getString(R.string.product_countdown_text, s / 86400, s / 3600 % 24, s / 60 % 60, s % 60));
        }
    }

    void scheduleCountdown() {
        // Posts a single task one second ahead; any later tick depends on what
        // CountdownRefreshTask does.
        handler.postDelayed(new CountdownRefreshTask(this), 1000);
    }

    /** Asks to be told when the group buy starts, or takes it back. */
    void toggleGroupNotice() {
        // ask is true when the label reads the ask string. The request then asks for the notice,
        // and on success the label turns into the cancel string.
        final boolean ask = getString(R.string.group_notice_ask).equals(groupNotice.getActionText());
        orderApi.setGroupNotice(productId, ask, new ActionHelper.ActionCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ActionMessage message, int tag) {
                if (e != null) {
                    ToastUtils.showError(OrderProductDetailInfoActivity.this, e);
                    return;
                }
                // The label flips only after a successful reply, so a failed call leaves the
                // button as it was.
                groupNotice.view.setText(ask ? R.string.group_notice_cancel : R.string.group_notice_ask);
            }
        });
    }

    /** Joins the group buy: on to its shop's order form. */
    void joinGroup() {
        // Uses the shop item from the last load and passes rev "0" and request code 10 to the
        // order form.
        OrderProductPlaceConfirmActivity.start(this, orderItem.getItemId(), "0", 10);
    }

    void showToast(int resId) {
        ToastUtils.show(this, resId);
    }
}
