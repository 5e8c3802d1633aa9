/*
 * Forwards each broadcast whose action equals the given one to its BadgeWatcher as a set or clear
 * for the broadcast's typeId.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BadgeReceiver extends BroadcastReceiver {

    final BadgeWatcher watcher;
    final String action;

    BadgeReceiver(BadgeWatcher watcher, String action) {
        this.watcher = watcher;
        this.action = action;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(action)) {
            String typeId = BadgeUpdater.getTypeId(intent);
            int count = BadgeUpdater.getCount(intent);
            // A positive count sets the badges for the typeId. Zero, a negative count or a missing
            // count extra (read as 0) clears them.
            if (count > 0)
                watcher.set(count, typeId);
            else
                watcher.clear(typeId);
        }
    }
}
