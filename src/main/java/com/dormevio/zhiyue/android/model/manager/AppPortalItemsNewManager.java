/*
 * Keeps one district feed in memory and grows it page by page. getNew loads the first page from
 * offset "0" and replaces the held feed. getMore loads from the held feed's next marker and folds
 * the new cards into it, so it returns nothing until getNew has succeeded once. load turns each
 * server item into a card and counts the pinned ones.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The district page's new portal items (its feed): the first page, and the pages after it as the
 * list asks for more. Calls run off the UI thread.
 */
public class AppPortalItemsNewManager {

    /**
     * Items asked of the server per request, for the first page and for every later one.
     */
    static final int PAGE_SIZE = 10;

    private final ZhiyueModel model;
    private AppPortalItems appPortalItemsNew;

    public AppPortalItemsNewManager(ZhiyueModel model) {
        this.model = model;
    }

    /** Loads the first page again; what was held is kept when the load fails. */
    public AppPortalItems getNew(boolean cacheOnly, boolean pinOnly) throws IOException {
        // With cacheOnly set but nothing held yet, the call falls through to a network load.
        if (cacheOnly && appPortalItemsNew != null) {
            return appPortalItemsNew;
        }
        appPortalItemsNew = load("0", pinOnly);
        return appPortalItemsNew;
    }

    /** Loads the page after the one last held and returns it alone; null at the end. */
    public AppPortalItems getMore() throws IOException {
        // A next marker of "-1" means the server has no more pages, so nothing is requested.
        if (appPortalItemsNew == null || "-1".equals(appPortalItemsNew.getNext())) {
            return null;
        }
        AppPortalItems more = load(appPortalItemsNew.getNext(), false);
        List<CardMetaAtom> all = new ArrayList<>(appPortalItemsNew.getAppPortalItems());
        all.addAll(more.getAppPortalItems());
        // The merged feed keeps the first page's pin count and takes the new page's next marker,
        // so the following getMore continues after this page. It is assigned only after load
        // returns, so a failed load leaves the held feed as it was.
        appPortalItemsNew = new AppPortalItems(all, appPortalItemsNew.getPinCount(), more.getNext());
        return more;
    }

    public AppPortalItems getAppPortalItemsNew() {
        return appPortalItemsNew;
    }

    /**
     * Pinned items (an article with pin above zero) are always kept and counted; with pinOnly the
     * rest are dropped. For example, ten items with three pinned give three cards and pinCount 3
     * with pinOnly, and ten cards with pinCount 3 without it.
     */
    private AppPortalItems load(String offset, boolean pinOnly) throws IOException {
        ZhiyueModel.Page<MixFeedItemBvo> page = model.loadPortalItems(offset, PAGE_SIZE, MixFeedItemBvo.class);
        List<CardMetaAtom> atoms = new ArrayList<>();
        int pinCount = 0;
        for (MixFeedItemBvo item : page.items) {
            boolean pinned = item.getArticle() != null && item.getArticle().getPin() > 0;
            if (pinned) {
                pinCount++;
            } else if (pinOnly) {
                continue;
            }
            atoms.add(new CardMetaAtom(null, item, null));
        }
        return new AppPortalItems(atoms, pinCount, page.next);
    }
}
