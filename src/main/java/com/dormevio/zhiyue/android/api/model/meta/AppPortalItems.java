/*
 * Holds one page of the district feed exactly as it was passed in. The constructor keeps the given
 * list itself in place of the empty default, so a null argument leaves the list null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.ArrayList;
import java.util.List;

/**
 * The district page's feed: its cards, how many of the first are pinned, and the server's next
 * offset ("-1" at the end).
 */
public class AppPortalItems {

    List<CardMetaAtom> appPortalItems = new ArrayList<>();
    /**
     * For example, pinCount 2 with five cards means the first two cards are pinned.
     */
    int pinCount;
    String next;

    public AppPortalItems(List<CardMetaAtom> appPortalItems, int pinCount, String next) {
        this.appPortalItems = appPortalItems;
        this.pinCount = pinCount;
        this.next = next;
    }

    public List<CardMetaAtom> getAppPortalItems() {
        return appPortalItems;
    }

    public int getPinCount() {
        return pinCount;
    }

    public String getNext() {
        return next;
    }
}
