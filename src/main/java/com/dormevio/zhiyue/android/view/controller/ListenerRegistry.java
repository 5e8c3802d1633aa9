/*
 * Maps each badge typeId to its CountListeners; BadgeWatcher creates and fills the lists.
 */
package com.dormevio.zhiyue.android.view.controller;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry {

    Map<String, List<CountListener>> map = new ConcurrentHashMap<String, List<CountListener>>(
            0);

    /**
     * 是否有该Id的监听器
     */
    public boolean hasListeners(String id) {
        // A null id never matches. A present key counts even when its list is empty.
        if (id == null)
            return false;

        return map.containsKey(id);
    }

    public List<CountListener> getListeners(String id) {
        return map.get(id);
    }
}
