package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The orders the member's shop received.
 */
public class OrderPlacedListActivity extends Activity {

    /** Opens the orders of a shop in a state. */
    public static void start(Activity activity, String shopId, int state) {
        activity.startActivity(new Intent(activity, OrderPlacedListActivity.class).putExtra("shopId", shopId)
                .putExtra("state", state));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_placed_list_title);
    }
}
