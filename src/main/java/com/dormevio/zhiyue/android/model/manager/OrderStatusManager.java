/*
 * Saves one like record per member and item on the server and reads the stored liked flag back as
 * a Status.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

import org.json.JSONObject;

/**
 * Whether the member likes a shop item: kept on the server's "itemLikes", one record per member
 * and item.
 */
public class OrderStatusManager {

    public static class Status {
        final boolean liked;

        public Status(boolean liked) {
            this.liked = liked;
        }

        public boolean isLiked() {
            return liked;
        }
    }

    final ZhiyueModel model;

    public OrderStatusManager(ZhiyueModel model) {
        this.model = model;
    }

    /** Writes the member's like of the item and answers the new status; runs off the UI thread. */
    public Status like(String itemId, boolean like) throws Exception {
        // The record id joins the member and item ids; user "u1" and item "i9" give "u1_i9", so
        // repeated likes write the same record.
        String id = model.getUserId() + "_" + itemId;
        String body = new JSONObject().put("id", id).put("itemId", itemId).put("userId", model.getUserId())
                .put("liked", like).toString();
        String stored;
        // PUT tries to update the existing record first. An IOException there is treated as "no
        // record yet", and the same body is sent by POST to create it; a failing POST propagates.
        try {
            stored = model.request("PUT", "itemLikes/" + id, body);
        } catch (java.io.IOException notStored) {
            stored = model.request("POST", "itemLikes", body);
        }
        // The status comes from the server's stored copy, not from the requested value, and
        // optBoolean yields false when the field is absent.
        return new Status(new JSONObject(stored).optBoolean("liked"));
    }
}
