/*
 * On create, asks OrderApi for the group list using the keyword extra, then turns each returned
 * order into one text row of a simple ArrayAdapter. A failed load ends in a toast and leaves the
 * list with no adapter.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's group buy orders under the picked filters (keyword), newest first.
 */
public class OrderGroupListActivity extends Activity {

    /**
     * The filters go in as extras under their own names, and the caller receives this screen's
     * result under requestCode.
     */
    public static void start(Activity activity, String groupId, String itemId, String startDate, String endDate,
            String groupStatus, String sortOrder, String keyword, int pageType, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderGroupListActivity.class).putExtra("itemId", itemId)
                .putExtra("startDate", startDate).putExtra("endDate", endDate).putExtra("groupStatus", groupStatus)
                .putExtra("sortOrder", sortOrder).putExtra("keyword", keyword).putExtra("pageType", pageType),
                requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_group_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.group_pick_title);
        // Final so the anonymous callback can set the list's adapter when the page arrives.
        final ListView list = (ListView) findViewById(R.id.group_list);
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadGroupList(
                getIntent().getStringExtra("keyword"), new ActionHelper.ActionCallback<ZhiyueModel.Page<OrderOrderMeta>>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, ZhiyueModel.Page<OrderOrderMeta> page, int tag) {
                        // An exception or a null page shows an error toast and returns before any
                        // adapter is set.
                        if (e != null || page == null) {
                            ToastUtils.showError(OrderGroupListActivity.this, e);
                            return;
                        }
                        List<String> rows = new ArrayList<String>();
                        for (OrderOrderMeta order : page.items) {
                            // Each row shows the order's name from its data map. With no map or no
                            // name entry it falls back to the order id, so data with name "Tea
                            // club" shows "Tea club" and an order without one shows its id.
                            Object name = order.getData() == null ? null : order.getData().get("name");
                            rows.add(name == null ? order.getOrderId() : name.toString());
                        }
                        // Every successful load builds a new adapter, which replaces any earlier
                        // one.
                        list.setAdapter(new ArrayAdapter<String>(OrderGroupListActivity.this,
                                android.R.layout.simple_list_item_1, rows));
                    }
                });
    }
}
