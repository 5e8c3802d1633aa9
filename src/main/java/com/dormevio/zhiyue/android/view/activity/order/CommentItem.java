/*
 * Pairs one order product with a chosen count that can change. The product reference is final,
 * while each item creates one Selection, which its setter then changes in place.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

/**
 * A product row of the order presenter and how many of it are chosen.
 */
public class CommentItem {

    public static class Selection {
        /**
         * Starts at zero, the int default. setCount stores any value as given, with no range
         * check.
         */
        int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    final OrderProductMeta orderProductMeta;
    /**
     * Created with the item, so getSelection never returns null.
     */
    final Selection selection = new Selection();

    CommentItem(OrderProductMeta orderProductMeta) {
        this.orderProductMeta = orderProductMeta;
    }

    public OrderProductMeta getOrderProductMeta() {
        return orderProductMeta;
    }

    public Selection getSelection() {
        return selection;
    }
}
