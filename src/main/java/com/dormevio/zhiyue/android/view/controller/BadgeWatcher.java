/*
 * Listens for badge broadcasts of one BadgeType and passes each count to the CountListeners
 * registered under the broadcast's typeId. The constructor only prepares the filter and receiver.
 * Broadcasts arrive only between register and unregister, which the owner must call in pairs.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class BadgeWatcher {

    Context context;
    BadgeUpdater.BadgeType type;
    ListenerRegistry listenerRegistry;
    BroadcastReceiver receiver;
    IntentFilter filter;

    public BadgeWatcher(Context context, BadgeUpdater.BadgeType type) {
        this.context = context;
        this.type = type;
        this.listenerRegistry = new ListenerRegistry();
        this.filter = new IntentFilter();
        String action = BadgeUpdater.getUpdateAction(type);
        this.filter.addAction(action);
        this.filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        this.receiver = new BadgeReceiver(this, action);
    }

    /**
     * Called by BadgeReceiver. An id with no registered list is ignored.
     */
    final void set(int count, String id) {
        if (listenerRegistry.hasListeners(id))
            for (CountListener listener : listenerRegistry.getListeners(id))
                listener.set(count);
    }

    final void clear(String id) {
        if (listenerRegistry.hasListeners(id))
            for (CountListener listener : listenerRegistry.getListeners(id))
                listener.clear();
    }

    public BadgeUpdater.BadgeType getType() {
        return type;
    }

    public void register() {
        try {
            // Any exception is swallowed, so a failed registration leaves the watcher silent with
            // no error.
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {

        }
    }

    public void unregister() {
        try {
            // Android throws when unregistering a receiver that is not registered; that exception
            // is swallowed here too.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {

        }
    }

    /**
     * 添加监听器
     */
    public void addListener(CountListener countListener, String id) {
        // The list for an id is created on first use. Being a CopyOnWriteArrayList, it lets set
        // and clear iterate while listeners are added or removed. The id must be non-null because
        // ConcurrentHashMap rejects null keys.
        if (!listenerRegistry.hasListeners(id))
            listenerRegistry.map.put(id, new java.util.concurrent.CopyOnWriteArrayList<CountListener>());
        listenerRegistry.getListeners(id).add(countListener);
    }

    /**
     * 移除监听器
     */
    public void removeListener(CountListener countListener, String id) {
        // The id's list stays in the map even after it becomes empty.
        if (listenerRegistry.hasListeners(id))
            listenerRegistry.getListeners(id).remove(countListener);
    }
}
