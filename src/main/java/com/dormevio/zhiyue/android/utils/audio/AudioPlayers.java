/*
 * Keeps open players keyed by file path in insertion order. Every access is synchronized on this
 * object.
 */
package com.dormevio.zhiyue.android.utils.audio;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The voice players a list has open, by the path of the file each plays.
 */
public class AudioPlayers {

    final Map<String, AudioPlayer> players = new LinkedHashMap<>();

    public synchronized int size() {
        return players.size();
    }

    public synchronized AudioPlayer getPlayer(String path) {
        return players.get(path);
    }

    public synchronized void add(AudioPlayer player) {
        // A second player for the same path replaces the first one in the map.
        players.put(player.getPath(), player);
    }

    public synchronized void remove(AudioPlayer player) {
        // Removes by path, so it drops whichever player currently holds that path.
        players.remove(player.getPath());
    }
}
