/*
 * Shows one order as text and lets the viewer act on it. The start and open overloads differ in
 * whether a result is expected and in how type is given. onCreate reads orderId and type, wires
 * pull-to-refresh and the refund and VIP buttons, then calls loadData. loadData fetches the order,
 * ends the refresh and clears resetting, and show fills the text and picks the visible buttons
 * from status and type. RefundResultCallback reports an action, sets RESULT_OK and reloads, so
 * after a successful action the screen shows the order again as the server returns it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;

import android.app.Dialog;

/**
 * One order: its item, state, buyer and products; pulling reloads it, and an order in refund can
 * be refunded from here.
 */
public class OrderPlacedDetailActivity extends Activity {

    /** Opens the order from a list of the type; the result comes under requestCode. */
    public static void start(Activity activity, String orderId, int type, int requestCode) {
        // type travels as an int extra, which is why the String overloads parse it first.
        activity.startActivityForResult(new Intent(activity, OrderPlacedDetailActivity.class).putExtra("orderId", orderId)
                .putExtra("type", type), requestCode);
    }

    public static void start(Activity activity, String orderId, String type, int requestCode) {
        // A type string that isn't a decimal integer throws NumberFormatException before anything
        // starts.
        start(activity, orderId, Integer.parseInt(type), requestCode);
    }

    public static void start(Activity activity, String orderId, String type) {
        // Same extras but started without a result, so the caller gets nothing back.
        activity.startActivity(new Intent(activity, OrderPlacedDetailActivity.class).putExtra("orderId", orderId)
                .putExtra("type", Integer.parseInt(type)));
    }

    /** Opens the order from a message; type 1 opens it as the buyer's. */
    public static void open(Activity activity, String orderId) {
        // Type 0 is the default, and the VIP button can show only under type 0.
        open(activity, orderId, 0);
    }

    public static void open(Activity activity, String orderId, int type) {
        activity.startActivity(new Intent(activity, OrderPlacedDetailActivity.class).putExtra("orderId", orderId)
                .putExtra("type", type));
    }

    String orderId;
    int type;
    /**
     * canReset starts true and resetting false; here only loadData's callback changes resetting,
     * setting it to false on every outcome.
     */
    boolean canReset = true;
    boolean resetting;
    View hostView;
    NLPullRefreshView refreshView;
    OrderApi orderApi;
    OrderOrderMeta order;
    Dialog progressDialog;
    View phoneInfo;
    OrderOrderMeta vipData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_placed_detail);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_detail_text);
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", 0);
        // hostView and refreshView both refer to the same order_detail_body view.
        hostView = findViewById(R.id.order_detail_body);
        orderApi = new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel());
        refreshView = (NLPullRefreshView) findViewById(R.id.order_detail_body);
        refreshView.setRefreshListener(new OrderDetailRefreshListener(this));
        findViewById(R.id.btn_refund).setOnClickListener(new RefundDialogClickListener(this));
        // The same text view that show and resetList write into.
        phoneInfo = findViewById(R.id.text_order_detail);
        findViewById(R.id.btn_vip).setOnClickListener(new OrderDetailVipClickListener(this));
        loadData();
    }

    public Activity getActivity() {
        return this;
    }

    /** Clears the shown order before a reload. */
    void resetList() {
        ((TextView) findViewById(R.id.text_order_detail)).setText("");
        findViewById(R.id.btn_refund).setVisibility(View.GONE);
    }

    void loadData() {
        orderApi.loadOrder(orderId, new ActionHelper.ActionCallback<OrderOrderMeta>() {
            @Override
            public void onBegin() {
                findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            }

            @Override
            public void handle(Exception e, OrderOrderMeta result, int tag) {
                findViewById(R.id.header_progress).setVisibility(View.GONE);
                // The refresh ends and resetting clears before the error check, so a failed reload
                // still leaves the pull view finished.
                refreshView.finishRefresh();
                resetting = false;
                if (e != null || result == null) {
                    ToastUtils.showError(OrderPlacedDetailActivity.this, e);
                    return;
                }
                show(result);
            }
        });
    }

    Intent getResultIntent() {
        return new Intent().putExtra("orderId", orderId);
    }

    void close() {
        finish();
    }

    void show(OrderOrderMeta meta) {
        order = meta;
        // order and vipData both hold the latest order and are replaced on each successful load.
        vipData = meta;
        StringBuilder text = new StringBuilder();
        if (meta.getItem() != null) {
            text.append(meta.getItem().getTitle()).append('\n');
        }
        if (meta.getData() != null) {
            // Buyer fields are appended in the fixed order name, tel, address, memo, skipping any
            // that are null; other keys in the data map are not shown.
            for (String key : new String[] {"name", "tel", "address", "memo"}) {
                if (meta.getData().get(key) != null) {
                    text.append(meta.getData().get(key)).append('\n');
                }
            }
        }
        if (meta.getProducts() != null) {
            for (OrderProductCountMeta p : meta.getProducts()) {
                // Each product is one line, such as "Tea x2" for a product named Tea with count 2.
                text.append(p.getName()).append(" x").append(p.getCount()).append('\n');
            }
        }
        // The amount ends the text, with no trailing newline.
        text.append(meta.getAmount());
        ((TextView) findViewById(R.id.text_order_detail)).setText(text);
        // Refund shows only for status 202; VIP shows only when type is 0 and status is 201, so
        // opening with type 1 hides it whatever the status.
        findViewById(R.id.btn_refund).setVisibility(meta.getStatus() == 202 ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_vip).setVisibility(type == 0 && meta.getStatus() == 201 ? View.VISIBLE : View.GONE);
    }

    void showProgress(int resId) {
        progressDialog = ConfirmDialog.showProgressDialog(this, getLayoutInflater(), resId);
    }

    /** Tells the result of an action on the order and shows it again as the server now holds it. */
    class RefundResultCallback implements ActionHelper.ActionCallback<ActionMessage> {
        final int successText;

        RefundResultCallback(int successText) {
            this.successText = successText;
        }

        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception e, ActionMessage message, int tag) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // Dismisses only if showProgress created a dialog; the field holds the latest one.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // On failure the toast joins the fail text with any exception and server messages, and
            // the shown order stays as it was without a reload.
            if (e != null || message == null || message.getCode() != 0) {
                ToastUtils.show(OrderPlacedDetailActivity.this, getString(R.string.action_fail)
                        + (e == null ? "" : e.getMessage()) + (message == null ? "" : message.getMessage()));
                return;
            }
            ToastUtils.show(OrderPlacedDetailActivity.this, successText);
            // RESULT_OK is set before the reload, so the caller sees success even if that reload
            // then fails.
            setResult(RESULT_OK);
            loadData();
        }
    }
}
