/*
 * Keeps size names and WebView text sizes in parallel arrays, at matching indexes, plus a shared
 * selected index.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.webkit.WebSettings;

/**
 * The article text sizes the user can choose, by index: small, normal, large.
 */
class FontSizeSetting {

    static final String[] SIZES = {"small", "normal", "large"};
    static final WebSettings.TextSize[] TEXT_SIZES = {WebSettings.TextSize.SMALLER, WebSettings.TextSize.NORMAL,
            WebSettings.TextSize.LARGER};

    /** The size last chosen. */
    static int selected = 1;

    /** Chooses the size at index; its name, as the user settings keep it. */
    static String select(int index) {
        // selected is static, so the choice is shared by every screen in the process; it is set
        // before the name lookup.
        selected = index;
        return SIZES[index];
    }

    /** The web text size of a saved size name; normal for none. */
    static WebSettings.TextSize textSizeOf(String size) {
        // Matches by name in order, e.g. "large" gives LARGER. null or an unknown name falls
        // through to NORMAL.
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i].equals(size)) {
                return TEXT_SIZES[i];
            }
        }
        return WebSettings.TextSize.NORMAL;
    }
}
