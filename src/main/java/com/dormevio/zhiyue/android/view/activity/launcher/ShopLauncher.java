package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.order.OrderListActivity;

/**
 * Opens the member's shop screens.
 */
public class ShopLauncher {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OrderListActivity.class));
    }
}
