/*
 * Builds one clickable row per product of a loaded order inside the given layout, and wires each
 * row to raise that product's chosen count. The callback records every product's price in the
 * shared query map by product id. It hands the finished item list back to the presenter before
 * asking it to bind the option clicks. Each tap reports the presenter's new totals to its
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.async.ActionTask;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Shows an order's loaded products as rows; a tap on a row chooses one more of it.
 */
class ProductsLoadCallback implements ActionTask.ActionCallback<OrderProductMetas> {
    final OrderCommentPresenter presenter;
    final String orderId;
    final LinearLayout layOrderProducts;
    /**
     * Filled here with product id to price, one entry per loaded product; a repeated id keeps the
     * last price.
     */
    final TreeMap<String, String> queryMap;

    ProductsLoadCallback(OrderCommentPresenter presenter, String orderId, LinearLayout layOrderProducts,
            TreeMap<String, String> queryMap) {
        this.presenter = presenter;
        this.orderId = orderId;
        this.layOrderProducts = layOrderProducts;
        this.queryMap = queryMap;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, OrderProductMetas result, int tag) {
        // A null result with no exception still ends here, so the toast may be passed a null
        // exception; no rows are added and the presenter's list is left unchanged.
        if (e != null || result == null) {
            ToastUtils.show(presenter.activity, e);
            return;
        }
        List<CommentItem> items = new ArrayList<CommentItem>();
        for (OrderProductMeta meta : result.getItems()) {
            final CommentItem item = new CommentItem(meta);
            items.add(item);
            queryMap.put(meta.getId(), meta.getPrice());
            LinearLayout row = new LinearLayout(presenter.activity);
            // Image edge is 48dp converted to pixels by the presenter; the same size is used for
            // the view and the image request.
            int size = presenter.dpToPx(48);
            ImageView image = new ImageView(presenter.activity);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            // Only the first image is loaded; a product without images keeps an empty 48dp square
            // so rows stay aligned.
            if (meta.getImages() != null && meta.getImages().length > 0) {
                presenter.loadProductImage(image, meta.getImages()[0], size, size);
            }
            // Final so the click listener can rewrite this same label.
            final TextView text = new TextView(presenter.activity);
            text.setText(meta.getName() + "  " + meta.getPrice());
            row.addView(text);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap adds exactly one; nothing here lowers the count. From 0, one tap
                    // gives "name  price  x1".
                    item.getSelection().setCount(item.getSelection().getCount() + 1);
                    text.setText(item.getOrderProductMeta().getName() + "  " + item.getOrderProductMeta().getPrice()
                            + "  x" + item.getSelection().getCount());
                    if (presenter.listener != null) {
                        presenter.listener.onChange(presenter.getTotalCount(), presenter.getTotalPrice());
                    }
                }
            });
            layOrderProducts.addView(row);
        }
        // The presenter's list is replaced only after every row is built, and option binding runs
        // after that so it sees the new items.
        presenter.orderProducts = items;
        presenter.bindOptionClick(orderId, this);
    }
}
