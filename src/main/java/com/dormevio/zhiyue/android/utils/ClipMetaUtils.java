/*
 * Filters a clip list into a new list and leaves the input unchanged.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks clips out of a list.
 */
public class ClipMetaUtils {

    /** True for a clip to leave out. */
    public interface Filter {
        boolean filter(ClipMeta clip);
    }

    /** The clips the filter keeps (answers false for), in order. */
    public static List<ClipMeta> filter(List<ClipMeta> clips, Filter filter) {
        List<ClipMeta> kept = new ArrayList<ClipMeta>();
        // A null list throws a NullPointerException here; an empty one returns a new empty list.
        for (ClipMeta clip : clips) {
            if (!filter.filter(clip)) {
                kept.add(clip);
            }
        }
        return kept;
    }
}
