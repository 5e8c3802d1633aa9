/*
 * Lists the buyer orders that belong to one group product order and lets the shop confirm the
 * group order. onCreate reads the order id, title and isAction flag from the intent that start
 * builds. It then puts an inline adapter over the shared orders list and asks OrderApi for the
 * group's orders; the load callback appends them to orders and refreshes the adapter. Confirming
 * goes through ConfirmOrderClickListener, while showProgress and OrderStatusCallback handle the
 * dialog and the reply. On success the callback hides the button and sets RESULT_OK for the caller
 * that passed requestCode.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyers' orders of one group product order, opened from the shop's order list; the shop
 * confirms the group order here.
 */
public class OrderGroupProductOrderListActivity extends Activity {

    /**
     * Starts the screen for a result under requestCode; status and isGroupStatus go in as extras,
     * but onCreate reads only orderId, title and isAction.
     */
    public static void start(Activity activity, String orderId, String status, String title, int isGroupStatus,
            int isAction, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderGroupProductOrderListActivity.class)
                .putExtra("orderId", orderId).putExtra("status", status).putExtra("title", title)
                .putExtra("isGroupStatus", isGroupStatus).putExtra("isAction", isAction), requestCode);
    }

    String orderId;
    View rootView;
    Dialog progressDialog;
    /**
     * Backing list of the adapter; it starts empty and only grows through addAll in the load
     * callback, so the list shows nothing until a load succeeds.
     */
    final List<OrderOrderMeta> orders = new ArrayList<OrderOrderMeta>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_group_product_order_list);
        rootView = findViewById(R.id.lay_group_root);
        orderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
        // The confirm button shows only when isAction is exactly 1; a missing extra defaults to 0
        // and hides it.
        findViewById(R.id.btn_confirm).setVisibility(getIntent().getIntExtra("isAction", 0) == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmOrderClickListener(this));
        // One binder is made here and shared by every row the adapter draws.
        final OrderGroupItemBinder binder = new OrderGroupItemBinder(this);
        ((ListView) findViewById(R.id.group_order_list)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return orders.size();
            }

            @Override
            public Object getItem(int position) {
                return orders.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is, so every field that can differ between orders
                // must be set again below, or an earlier position's data would stay visible.
                View row = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.order_group_item, parent, false);
                binder.bind(row, orders.get(position), new ViewHolderAdapter.ItemPosition(position));
                OrderOrderMeta order = orders.get(position);
                android.widget.ImageView image = (android.widget.ImageView) row.findViewById(R.id.iv_product_image);
                // Clears the recycled image first, so an order with no image doesn't keep the
                // previous order's picture while nothing new loads.
                image.setImageDrawable(null);
                // Only the first image of the first product is loaded, at 100 by 100; null or
                // empty products or images leave the cleared view.
                if (order.getProducts() != null && order.getProducts().size() > 0
                        && order.getProducts().get(0).getImages() != null && order.getProducts().get(0).getImages().length > 0) {
                    ((ZhiyueApplication) getApplication()).getBitmapLoader().loadBitmap(order.getProducts().get(0).getImages()[0],
                            100, 100, image, new OrderBitmapLoadCallback(OrderGroupProductOrderListActivity.this));
                }
                return row;
            }
        });
        // The load runs once per onCreate and nothing here reloads it, so a recreated activity
        // fetches again into a fresh list.
        new OrderApi(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadGroupOrders(orderId,
                new ActionHelper.ActionCallback<ZhiyueModel.Page<OrderOrderMeta>>() {
                    @Override
                    public void onBegin() {
                        findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void handle(Exception e, ZhiyueModel.Page<OrderOrderMeta> page, int tag) {
                        findViewById(R.id.header_progress).setVisibility(View.GONE);
                        // A null page without an exception still goes to showError, with e null.
                        if (e != null || page == null) {
                            ToastUtils.showError(OrderGroupProductOrderListActivity.this, e);
                            return;
                        }
                        // Appends rather than replaces; the adapter reads the same final list
                        // directly, so notifyDataSetChanged after adding is what makes the rows
                        // appear.
                        orders.addAll(page.items);
                        ((BaseAdapter) ((ListView) findViewById(R.id.group_order_list)).getAdapter())
                                .notifyDataSetChanged();
                    }
                });
    }

    public Activity getActivity() {
        return this;
    }

    void showProgress(int resId) {
        progressDialog = ConfirmDialog.showProgressDialog(this, getLayoutInflater(), resId);
    }

    /** Tells how the confirm went; a confirmed group order returns RESULT_OK to the list. */
    class OrderStatusCallback implements ActionHelper.ActionCallback<ActionMessage> {
        /**
         * String resource id shown in the toast when the action succeeds.
         */
        final int successText;

        OrderStatusCallback(int successText) {
            this.successText = successText;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, ActionMessage message, int tag) {
            // progressDialog stays null unless showProgress ran, so this check lets the callback
            // run with no dialog shown.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Re-enabled on every outcome, failure included, so the shop can press it again.
            findViewById(R.id.btn_confirm).setEnabled(true);
            // An exception, a missing message or any nonzero code counts as failure. The toast
            // joins the fail text with whichever texts exist; for example, with no exception it is
            // the fail text, an empty string and the server message.
            if (e != null || message == null || message.getCode() != 0) {
                ToastUtils.show(OrderGroupProductOrderListActivity.this, getString(R.string.action_fail)
                        + (e == null ? "" : e.getMessage()) + (message == null ? "" : message.getMessage()));
                return;
            }
            ToastUtils.show(OrderGroupProductOrderListActivity.this, successText);
            // The button is hidden so it can't be pressed again, and RESULT_OK reaches the caller
            // when this screen finishes.
            findViewById(R.id.btn_confirm).setVisibility(View.GONE);
            setResult(RESULT_OK);
        }
    }
}
