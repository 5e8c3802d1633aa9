/*
 * Holds one page of messages with the cursor for the next page. Both are final, and the list is
 * stored as given, not copied.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import java.util.List;

/**
 * A page of messages and where the next page starts ("-1": none).
 */
public class MessageList {

    final List<Message> items;
    /**
     * Compare this with "-1" using equals, not ==, to detect the last page.
     */
    final String next;

    public MessageList(List<Message> items, String next) {
        this.items = items;
        this.next = next;
    }

    public List<Message> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }
}
