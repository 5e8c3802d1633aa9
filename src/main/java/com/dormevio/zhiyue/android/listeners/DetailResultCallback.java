/*
 * Passes a level's loaded sub-entries on to the next level only while it is still that level's
 * latest request. onBegin makes this object the level's pendingTask, and a later request's onBegin
 * replaces it. handle forwards only if this object is still pendingTask, so a result that arrives
 * after a newer swipe is dropped.
 */
package com.dormevio.zhiyue.android.listeners;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;

/**
 * The entries under a level's current entry (a province's cities, a city's areas) go to the next
 * level, unless the level has asked for another entry's since (its pendingTask is no longer this).
 */
class DetailResultCallback implements ActionHelper.ActionCallback<ArrayList<IdNameMeta>> {
    final DetailLoadCallback owner;

    DetailResultCallback(DetailLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
        owner.host.pendingTask = this;
    }

    @Override
    public void handle(Exception e, ArrayList<IdNameMeta> result, int tag) {
        // A result whose onBegin never ran, or whose request was overtaken, is discarded together
        // with its exception.
        if (owner.host.pendingTask == this) {
            owner.host.next.handle(e, result, tag);
        }
    }
}
