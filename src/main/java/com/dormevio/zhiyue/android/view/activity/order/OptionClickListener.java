/*
 * Click handler that resets the presenter's chosen counts and then asks it to load the products of
 * the order id given at construction.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.view.async.ActionTask;

/**
 * The product option text: clears the chosen counts and loads the order's products again.
 */
class OptionClickListener implements View.OnClickListener {
    final OrderCommentPresenter presenter;
    final String orderId;
    final ActionTask.ActionCallback<OrderProductMetas> callback;

    OptionClickListener(OrderCommentPresenter presenter, String orderId, ActionTask.ActionCallback<OrderProductMetas> callback) {
        this.presenter = presenter;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Counts are cleared first, so the reloaded rows start with no selection and no count
        // carries over from the earlier list.
        presenter.clearCounts();
        presenter.loadProducts(orderId);
    }
}
