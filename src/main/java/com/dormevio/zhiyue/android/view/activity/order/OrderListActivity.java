/*
 * Shows the shop owner's items in a paged list and opens an item's preview when a row is tapped.
 * onCreate sets the header and the new button, puts an OrderListAdapter on the LoadMoreListView,
 * then builds OrderListLoader from the model, list view, progress view and an
 * OrderListLoadCallback. Each row is bound by a fresh ViewHolder whose click listener receives the
 * holder and the item. OrderItemCallback then opens the loaded item's preview through
 * OrderPreviewLauncher.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.OrderPreviewLauncher;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.service.OrderApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop owner's items, paged; a row opens its item's preview, the new button a blank item form.
 */
public class OrderListActivity extends Activity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OrderListActivity.class));
    }

    OrderListAdapter orderAdapter;
    OrderListLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_list_title);
        findViewById(R.id.btn_new).setOnClickListener(new NewOrderClickListener(this));
        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.order_item_list);
        orderAdapter = new OrderListAdapter();
        // The adapter goes on the ListView that LoadMoreListView exposes, not on the wrapper view
        // itself.
        listView.getListView().setAdapter(orderAdapter);
        // Built last, after the adapter is attached; the loader receives the progress view and its
        // own callback.
        loader = new OrderListLoader(((ZhiyueApplication) getApplication()).getZhiyueModel(), listView,
                findViewById(R.id.header_progress), new OrderListLoadCallback(this));
    }

    public Activity getActivity() {
        return this;
    }

    void showNotice(String text) {
        ToastUtils.show(this, text);
    }

    /** The item rows. */
    class OrderListAdapter extends BaseAdapter {
        /**
         * Starts as an empty list, so getCount returns 0 before the first setList.
         */
        List<OrderItemMeta> items = new ArrayList<OrderItemMeta>();

        /**
         * Keeps the caller's list itself, not a copy, so later changes the caller makes show after
         * the next notifyDataSetChanged; a null list would make getCount throw
         * NullPointerException.
         */
        void setList(List<OrderItemMeta> list) {
            items = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(OrderListActivity.this).inflate(R.layout.order_list_item, parent, false);
            // A new holder is made on every getView, even for a recycled row; it resets the title
            // and replaces the click listener, so nothing from the row's earlier item stays.
            new ViewHolder(row).bind(items.get(position));
            return row;
        }
    }

    /** One item's row. */
    class ViewHolder {
        /**
         * Gives the click listener, which receives this holder, a way back to the outer activity.
         */
        final OrderListActivity activity = OrderListActivity.this;
        final View row;

        ViewHolder(View row) {
            this.row = row;
        }

        void bind(OrderItemMeta meta) {
            ((TextView) row.findViewById(R.id.text_item_title)).setText(meta.getTitle());
            row.setOnClickListener(new OrderItemDetailClickListener(this, meta));
        }
    }

    /** Opens the loaded item's preview. */
    class OrderItemCallback implements OrderApi.OrderDetailCallback {
        final OrderItemMeta meta;

        OrderItemCallback(OrderItemMeta meta) {
            this.meta = meta;
        }

        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(Exception e, OrderItemMeta item) {
            // The header progress hides on every outcome; an error or a null item shows an error
            // toast, otherwise the preview opens with the loaded item's id and 1.
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            if (e != null || item == null) {
                ToastUtils.showError(OrderListActivity.this, e);
            } else {
                OrderPreviewLauncher.openOrderListPreview(OrderListActivity.this, item.getItemId(), 1);
            }
        }
    }
}
