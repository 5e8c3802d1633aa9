package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * The member's service orders: the ones placed ("order_service_type_my_order_") or the ones its
 * provider received ("order_service_type_my_order_receive").
 */
public class ServiceOrderListActivity extends ServiceRecordListActivity {

    public static final String EXTRA_TYPE = "orderType";
    static final String TYPE_RECEIVE = "order_service_type_my_order_receive";

    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, ServiceOrderListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = ((ZhiyueApplication) getApplication()).getZhiyueModel().getUser();
        boolean received = TYPE_RECEIVE.equals(getIntent().getStringExtra(EXTRA_TYPE));
        show(received ? R.string.service_orders_received : R.string.service_orders_mine,
                received ? "serviceOrders?limit=100&provider_user_id=" : "serviceOrders?limit=100&user_id=",
                user != null ? user.getId() : "", "title");
    }
}
