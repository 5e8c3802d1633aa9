/*
 * Keeps cues in one static in-memory set, keyed as clipId, a colon and the tag, e.g. "42:0";
 * showCue adds a key and each clear method removes one. show ignores its context and only asks the
 * message count manager to update.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The red-dot cues of a clip's topic tabs: shown when the clip has news, cleared when the member
 * looks at them.
 */
public class CueNotifier {

    /**
     * Static, so cues last as long as the process and are gone when it ends.
     */
    static final Set<String> cues = new HashSet<String>();

    /** Brings the member's unread-message cue up to date, after the messages were read. */
    public static void show(Context context) {
        com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getMessageCountManager().update();
    }

    /** Shows the cue of a tag of a clip of the given column type. */
    public static void showCue(Context context, int tag, int count, int columnType, String clipId, boolean force) {
        // Only clipId and tag form the key, so a second call for the same pair changes nothing.
        cues.add(clipId + ":" + tag);
    }

    public static void clearNewCue(Context context, String clipId) {
        cues.remove(clipId + ":0");
    }

    public static void clearFirstSortCue(Context context, String clipId) {
        cues.remove(clipId + ":0");
    }

    public static void clearPostCue(Context context, String clipId) {
        cues.remove(clipId + ":0");
    }

    public static void clearDingCue(Context context, String clipId) {
        cues.remove(clipId + ":1");
    }
}
