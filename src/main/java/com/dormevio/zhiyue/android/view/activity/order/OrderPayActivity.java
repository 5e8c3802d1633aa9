/*
 * Shows an order's pay screen and asks for confirmation before leaving. The start overloads only
 * pack extras; onCreate shows the order id and pay info and doesn't read isShareDiscount, placed,
 * payType, productIds or fromPlace. The back button and the back key both go through confirmLeave,
 * and they differ only in the leave listener they pass.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * The pay screen of an order: the order, its product ids (";12;34") and pay info; leaving it asks
 * first.
 */
public class OrderPayActivity extends Activity {

    public static void start(Activity activity, String orderId, int isShareDiscount, int payType, String productIds,
            boolean fromPlace, String payInfo) {
        // The shorter overload always passes placed as false.
        start(activity, orderId, isShareDiscount, false, payType, productIds, fromPlace, payInfo);
    }

    /** Opens the pay screen; placed is set when the order was just placed. */
    public static void start(Activity activity, String orderId, int isShareDiscount, boolean placed, int payType,
            String productIds, boolean fromPlace, String payInfo) {
        activity.startActivity(new Intent(activity, OrderPayActivity.class).putExtra("orderId", orderId)
                .putExtra("isShareDiscount", isShareDiscount).putExtra("placed", placed).putExtra("payType", payType)
                .putExtra("productIds", productIds).putExtra("fromPlace", fromPlace).putExtra("payInfo", payInfo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_pay_title);
        ((TextView) findViewById(R.id.text_pay_order)).setText(getIntent().getStringExtra("orderId"));
        ((TextView) findViewById(R.id.text_pay_info)).setText(getIntent().getStringExtra("payInfo"));
        // The header back button confirms first, like the back key, but hands the dialog a
        // different listener.
        findViewById(R.id.btn_back).setOnClickListener(v -> confirmLeave(new OrderPayFinishSecondClickListener(this)));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never closes the screen directly;
        // leaving depends on the listener the dialog runs.
        confirmLeave(new OrderPayFinishFirstClickListener(this));
    }

    void confirmLeave(ConfirmDialog.ConfirmListener leave) {
        // Empty title, the leave text, OK and cancel labels, and true; the caller's listener comes
        // before the placeholder listener, so each path changes only the first.
        ConfirmDialog.showConfirmDialog(this, getLayoutInflater(), "", getString(R.string.order_pay_leave_text),
                getString(R.string.btn_ok), getString(android.R.string.cancel), true, leave,
                new OrderPayPlaceholderClickListener(this));
    }
}
