/*
 * Wraps a final list of a shop item's products, stored as given without copying, so the caller's
 * later changes to it show through.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

/** A shop item's products, in the order asked for. */
public class OrderProductMetas {

    final List<OrderProductMeta> items;

    public OrderProductMetas(List<OrderProductMeta> items) {
        this.items = items;
    }

    public List<OrderProductMeta> getItems() {
        return items;
    }
}
