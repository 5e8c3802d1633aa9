/*
 * Starts loading the order named in the intent and leaves the rest to callbacks. initView shows
 * the order and wires the submit button. AppealCallback closes the screen with RESULT_OK once a
 * submission succeeds. The submit button stays disabled while that request runs.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;

/**
 * The buyer's appeal against an order: the loaded order, a text and a submit button.
 */
public class OrderCustomerAppealActivity extends Activity {

    /**
     * The order id and pay type go in as string extras, and the caller gets the outcome in
     * onActivityResult under requestCode.
     */
    public static void start(Activity activity, String orderId, String payType, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderCustomerAppealActivity.class)
                .putExtra("orderId", orderId).putExtra("payType", payType), requestCode);
    }

    /**
     * Null until the load delivers an order. initView reads it with no null check, so it must be
     * set before initView runs.
     */
    OrderOrderMeta order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_customer_appeal);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_customer_appeal_title);
        // The load is asynchronous, so the order details and submit button appear only once its
        // callback runs.
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel())
                .loadOrder(getIntent().getStringExtra("orderId"), new AppealLoadCallback(this));
    }

    /**
     * Lets the listeners and callbacks in this package reach the activity as a plain Activity.
     */
    public Activity getActivity() {
        return this;
    }

    /** Shows the loaded order and opens the appeal form. */
    void initView() {
        ((TextView) findViewById(R.id.text_appeal_order)).setText(
                (order.getItem() == null ? "" : order.getItem().getTitle() + " ") + order.getAmount());
        // A picture is requested only when the first product has at least one image. The first
        // image of the first product is loaded at 100 by 100.
        if (order.getProducts() != null && order.getProducts().size() > 0
                && order.getProducts().get(0).getImages() != null && order.getProducts().get(0).getImages().length > 0) {
            ((ZhiyueApplication) getApplication()).getBitmapLoader().loadBitmap(order.getProducts().get(0).getImages()[0],
                    100, 100, (android.widget.ImageView) findViewById(R.id.iv_appeal_product), new AppealImageCallback(this));
        }
        // Made visible only after the order is shown, and the listener reads the appeal text box
        // when it is clicked.
        findViewById(R.id.btn_appeal_submit).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_appeal_submit).setOnClickListener(
                new CustomerAppealSubmitListener(this, (EditText) findViewById(R.id.edit_appeal)));
    }

    /** Closes the screen once the appeal is taken, with RESULT_OK. */
    class AppealCallback implements ActionHelper.ActionCallback<ActionMessage> {
        @Override
        public void onBegin() {
            // Disabled when the request starts, so a second tap cannot submit again while it runs.
            // handle re-enables it on every outcome.
            findViewById(R.id.btn_appeal_submit).setEnabled(false);
        }

        @Override
        public void handle(Exception e, ActionMessage message, int tag) {
            findViewById(R.id.btn_appeal_submit).setEnabled(true);
            // Success needs no exception, a non-null message and code 0. Anything else shows the
            // failure text plus whatever exception and message text exist, and the screen stays
            // open.
            if (e != null || message == null || message.getCode() != 0) {
                ToastUtils.show(OrderCustomerAppealActivity.this, getString(R.string.action_fail)
                        + (e == null ? "" : e.getMessage()) + (message == null ? "" : message.getMessage()));
                return;
            }
            ToastUtils.show(OrderCustomerAppealActivity.this, R.string.order_customer_appeal_done);
            // RESULT_OK tells the caller under its request code that the appeal was accepted.
            setResult(RESULT_OK);
            finish();
        }
    }
}
