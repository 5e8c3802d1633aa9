/*
 * Edit action for a product row on the shop product list. If the expanded product is not editable,
 * it shows a notice and stops; otherwise it opens OrderProductDetailEditActivity prefilled with
 * the shop's details and the expanded product's fields. The shop values are read from the holder's
 * ShopProductListActivity at click time, so they reflect that screen's current state.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductEditClickListener implements View.OnClickListener {
    private final ShopProductListActivity.ProductHolder holder;
    private final OrderProductMeta meta;

    ProductEditClickListener(ShopProductListActivity.ProductHolder holder, OrderProductMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Reads expandedProduct rather than this row's meta, so a product must be expanded before
        // this runs.
        if (!holder.shopActivity.expandedProduct.isProductEditable()) {
            holder.shopActivity.showNotice(R.string.product_can_not_eidt);
            // The trace exit is repeated before the early return so that the enter call is still
            // matched by an exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Stock becomes a string by concatenation, and two flags come from the type: the first is
        // true only for type 2 and the next only for type 1. Editability is taken from meta, while
        // the trailing false and 2 are fixed literals.
        OrderProductDetailEditActivity.start(holder.shopActivity.getActivity(),
                holder.shopActivity.expandedProduct.getId(),
                holder.shopActivity.itemId,
                holder.shopActivity.shopName,
                holder.shopActivity.shopAddress,
                holder.shopActivity.shopPhone,
                holder.shopActivity.shopHours,
                holder.shopActivity.shopId,
                holder.shopActivity.clipId,
                holder.shopActivity.expandedProduct.getImages(),
                holder.shopActivity.expandedProduct.getName(),
                holder.shopActivity.expandedProduct.getDesc(),
                holder.shopActivity.expandedProduct.getPrice(),
                holder.shopActivity.expandedProduct.getRegularPrice(),
                holder.shopActivity.expandedProduct.getStock() + "",
                holder.shopActivity.expandedProduct.isProductPin(),
                holder.shopActivity.expandedProduct.getType() == 2,
                holder.shopActivity.expandedProduct.getType() == 1,
                holder.shopActivity.expandedProduct.getGroupPrice(),
                holder.shopActivity.expandedProduct.getGroupMinAmount(),
                holder.shopActivity.expandedProduct.getGroupMaxAmount(),
                holder.shopActivity.expandedProduct.getGroupLimit(),
                holder.shopActivity.expandedProduct.getGroupStartTime(),
                holder.shopActivity.expandedProduct.getGroupCloseTime(),
                holder.shopActivity.expandedProduct.getGroupNotice(),
                holder.shopActivity.expandedProduct.getDeliveryTime(),
                holder.shopActivity.expandedProduct.getDeliveryArea(),
                holder.shopActivity.expandedProduct.getGroupStatus(),
                meta.isProductEditable(),
                false,
                2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
