package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The form for the delivery details of an order.
 */
public class OrderDetailEditActivity extends Activity {

    /** Opens the form; itemId is the ordered item, if any, type the order type. */
    public static void start(Activity activity, String itemId, int type) {
        activity.startActivity(new Intent(activity, OrderDetailEditActivity.class).putExtra("itemId", itemId)
                .putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_detail_edit_title);
    }
}
