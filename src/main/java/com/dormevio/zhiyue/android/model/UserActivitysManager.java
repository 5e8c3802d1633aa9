/*
 * Keeps, per user and type, the pages of a user's activities read from the server's userActivities
 * list sorted newest first by createTime. A New call fetches the first page and replaces the
 * entry; a More call continues from the kept next cursor and appends; clean drops the entry. Every
 * request goes through the model's loadPage, which returns the items and the next cursor.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Users' activities of a type (the server's userActivities), newest first, kept page after page
 * per user and type; the loads run off the UI thread.
 */
public class UserActivitysManager {

    final ZhiyueModel model;
    /**
     * Keys join the user id and the type with a colon; an entry grows with each More call and goes
     * only through clean or a new first load.
     */
    final Map<String, ItemTypeMetas> activities = new HashMap<>();

    UserActivitysManager(ZhiyueModel model) {
        this.model = model;
    }

    /** Forgets the pages kept of the user's activities of the type. */
    public void clean(String userId, String type) {
        activities.remove(userId + ":" + type);
    }

    /** Loads the first page of count again; it replaces the pages kept. */
    public ItemTypeMetas loadUserActivitiesNew(String userId, String type, int count) throws IOException {
        ZhiyueModel.Page<MixFeedItemBvo> page = load(userId, type, "0", count);
        ItemTypeMetas metas = new ItemTypeMetas(new ArrayList<>(page.items), page.next);
        activities.put(userId + ":" + type, metas);
        return metas;
    }

    /** Loads the page after those kept and adds it to them; returns how many came. */
    public int loadUserActivitiesMore(String userId, String type, int count) throws IOException {
        ItemTypeMetas kept = activities.get(userId + ":" + type);
        // No kept pages, or a kept cursor of 0 or less (the end marker included), ends loading
        // without a request and gives 0.
        if (kept == null || kept.getLongNext() <= 0) {
            return 0;
        }
        ZhiyueModel.Page<MixFeedItemBvo> page = load(userId, type, kept.getNext(), count);
        // The kept items are copied into a new list so the old ItemTypeMetas is left unchanged;
        // the new page's cursor replaces the old one.
        List<MixFeedItemBvo> items = new ArrayList<>(kept.getItems());
        items.addAll(page.items);
        activities.put(userId + ":" + type, new ItemTypeMetas(items, page.next));
        return page.items.size();
    }

    /** The pages kept of the user's activities of the type, or null. */
    public ItemTypeMetas getActivities(String userId, String type) {
        return activities.get(userId + ":" + type);
    }

    private ZhiyueModel.Page<MixFeedItemBvo> load(String userId, String type, String offset, int count) throws IOException {
        // offset is the cursor string of the last page ("0" for the first) and count sets limit;
        // all three values are URL-encoded.
        return model.loadPage("userActivities?_sort=createTime&_desc=1&limit=" + count + "&offset="
                + URLEncoder.encode(offset, "UTF-8") + "&userId=" + URLEncoder.encode(userId, "UTF-8")
                + "&type=" + URLEncoder.encode(type, "UTF-8"), MixFeedItemBvo.class);
    }
}
