/*
 * Completes the expand/collapse toggle of a product row once the arrow animation ends. It switches
 * the shop screen's single expandedProduct between this row's product and null, swaps the arrow
 * icon and refreshes the list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

class OptionArrowAnimationListener implements Animation.AnimationListener {
    private final ShopProductListActivity.ProductHolder holder;
    private final OrderProductMeta meta;

    OptionArrowAnimationListener(ShopProductListActivity.ProductHolder holder, OrderProductMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This is an identity comparison, so only the same meta object counts as expanded;
        // expanding one row replaces any other, because only one expandedProduct is held.
        if (holder.shopActivity.expandedProduct == meta) {
            holder.shopActivity.expandedProduct = null;
            holder.optionArrow.setImageResource(R.drawable.product_item_option_down);
        } else {
            holder.shopActivity.expandedProduct = meta;
            holder.optionArrow.setImageResource(R.drawable.product_item_option_up);
        }
        // Refreshing the adapter redraws the rows against the new expandedProduct.
        holder.shopActivity.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
