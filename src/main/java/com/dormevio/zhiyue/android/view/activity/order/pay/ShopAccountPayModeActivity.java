package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The shop's ways of taking payment (opened to turn on online pay for a rush sale); choosing
 * them is not in this tree.
 */
public class ShopAccountPayModeActivity extends Activity {

    public static void start(Activity activity, String itemId, boolean payOnline, String payMode, boolean accountBound,
            int requestCode) {
        activity.startActivityForResult(new Intent(activity, ShopAccountPayModeActivity.class).putExtra("itemId", itemId)
                .putExtra("payOnline", payOnline).putExtra("payMode", payMode).putExtra("accountBound", accountBound),
                requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.shop_pay_mode_title);
    }
}
