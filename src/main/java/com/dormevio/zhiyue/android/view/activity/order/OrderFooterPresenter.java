/*
 * bind shows or hides the product option view according to the showComments flag. Only when it is
 * shown and an item is given does bind ask the comment presenter to refresh. With showComments
 * false, nothing is loaded.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

/**
 * The order presenter's footer: the products, loaded through the comment presenter when shown.
 */
public class OrderFooterPresenter {
    Activity activity;
    boolean showComments;

    public OrderFooterPresenter(Activity activity, boolean showComments) {
        this.activity = activity;
        this.showComments = showComments;
    }

    public void bind(OrderCommentPresenter commentPresenter, OrderItemMeta meta) {
        activity.findViewById(R.id.text_product_option).setVisibility(showComments ? View.VISIBLE : View.GONE);
        // A null item skips the refresh even when the option is visible.
        if (showComments && meta != null) {
            commentPresenter.refreshComments();
        }
    }
}
