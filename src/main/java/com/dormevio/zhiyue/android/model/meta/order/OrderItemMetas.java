/*
 * Holds one page of shop items and the next-page offset as a string. The list is stored as given,
 * and a last page is seen by next.equals("-1").
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

/**
 * A page of shop items and the offset of the next one ("-1" at the end).
 */
public class OrderItemMetas {

    List<OrderItemMeta> items;
    String next;

    public OrderItemMetas(List<OrderItemMeta> items, String next) {
        this.items = items;
        this.next = next;
    }

    public List<OrderItemMeta> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }
}
