/*
 * Shows the removal details passed in as string extras and hands the two buttons to
 * DeleteConfirmListener and DeleteCloseListener. removeOrder sends the removal through OrderApi
 * with DeleteResultCallback, and showNotice gives those helpers a toast by resource id. Nothing is
 * loaded from the server here, so the screen shows exactly what the caller passed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.OrderApi;

/**
 * Removing a shop item that still holds a balance: the account it is paid out to; confirm
 * removes the item anyway, close leaves it.
 */
public class OrderDeleteActivity extends Activity {

    /**
     * All six values go in as extras under their own names, and onCreate shows them as text as
     * given.
     */
    public static void start(Activity activity, String itemId, String title, String accountNo, String name,
            String amount, String bankName) {
        activity.startActivity(new Intent(activity, OrderDeleteActivity.class).putExtra("itemId", itemId)
                .putExtra("title", title).putExtra("accountNo", accountNo).putExtra("name", name)
                .putExtra("amount", amount).putExtra("bankName", bankName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_delete);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.text_account)).setText(getIntent().getStringExtra("accountNo"));
        ((TextView) findViewById(R.id.text_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.text_amount)).setText(getIntent().getStringExtra("amount"));
        ((TextView) findViewById(R.id.text_bank)).setText(getIntent().getStringExtra("bankName"));
        findViewById(R.id.btn_confirm).setOnClickListener(new DeleteConfirmListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new DeleteCloseListener(this));
    }

    /**
     * Lets the button listeners reach the activity as a plain Activity.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * The operate value is passed unchanged to the removal call, and DeleteResultCallback receives
     * the outcome.
     */
    void removeOrder(String itemId, String operate) {
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).removeOrder(itemId, operate,
                new DeleteResultCallback(this));
    }

    void showNotice(int resId) {
        ToastUtils.show(this, resId);
    }
}
