/*
 * Lists the member's service orders through ServiceRecordListActivity.show, picking the placed or
 * received query from the orderType extra. For received orders a tap takes the order:
 * acceptInOrder first fetches a shop token with ServiceProviderApi, then sends the order number
 * and that token to ServiceAccountHost.acceptInOrder, and toasts the outcome. The row position
 * picks the order number from the base class's ids list, which show fills in the same order as the
 * rows.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.ServiceAccountHost;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;

/**
 * The member's service orders: the ones placed ("order_service_type_my_order_") or the ones its
 * provider received ("order_service_type_my_order_receive"), where a tap on an order takes it with
 * the member's shop token.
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
        // Any other type, including a missing extra, shows the placed orders.
        boolean received = TYPE_RECEIVE.equals(getIntent().getStringExtra(EXTRA_TYPE));
        // The user id is added URL-encoded to the end of the chosen query, so a missing user gives
        // an empty id. Each row shows the record's "title" field.
        show(received ? R.string.service_orders_received : R.string.service_orders_mine,
                received ? "serviceOrders?limit=100&provider_user_id=" : "serviceOrders?limit=100&user_id=",
                user != null ? user.getId() : "", "title");
        if (received) {
            ((ListView) findViewById(R.id.lv_service_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // show fills ids alongside the rows, so position 2 maps to the third record's
                    // id.
                    acceptInOrder(ids.get(position));
                }
            });
        }
    }

    /**
     * Two calls run in sequence: the token request first, and only once it answers, the accept
     * call that needs the token.
     */
    void acceptInOrder(final String orderNo) {
        final ZhiyueApplication application = (ZhiyueApplication) getApplication();
        new ServiceProviderApi(application).getTokenInShop(new ActionHelper.ActionCallback<TokenMeta>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, TokenMeta token, int tag) {
                // Without a token the accept call is never made, and the failure toast is shown
                // instead.
                if (token == null) {
                    ToastUtils.showToast(ServiceOrderListActivity.this, R.string.service_order_accept_failed);
                    return;
                }
                new ServiceAccountHost(application.getZhiyueModel()).acceptInOrder(orderNo, token.getToken(),
                        new ActionHelper.ActionCallback<ActionMessage>() {
                            @Override
                            public void onBegin() {
                            }

                            @Override
                            public void handle(Exception e, ActionMessage result, int tag) {
                                // Only the case with no exception, a result and code 0 counts as
                                // accepted; anything else shows the failure text.
                                ToastUtils.showToast(ServiceOrderListActivity.this, e == null && result != null
                                        && result.getCode() == 0 ? R.string.service_order_accepted : R.string.service_order_accept_failed);
                            }
                        });
            }
        });
    }
}
