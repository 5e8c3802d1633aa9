/*
 * A small event holding the menu a clip was tapped in and the tapped clip; Source has a single
 * value, DISTRICT_MENU.
 */
package com.dormevio.zhiyue.android.view.event;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * The tracked tap on a menu clip, with the menu it was tapped in.
 */
public class MenuClickEvents {

    /** The menus a clip is tapped in. */
    public enum Source {
        DISTRICT_MENU
    }

    public static class Event {
        final Source source;
        final ClipMeta clip;

        public Event(Source source, ClipMeta clip) {
            this.source = source;
            this.clip = clip;
        }
    }
}
