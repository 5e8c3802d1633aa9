/*
 * Turns a template string into a card type number, with a default chosen by the caller.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Maps a clip's template name to the card (show) type its feed is drawn with.
 */
public class CardLink {

    /** A numeric template is the card type itself; any other template keeps the default. */
    public static int getType(String template, int defaultType) {
        if (StringUtils.isNotBlank(template)) {
            try {
                // Spaces around the text are trimmed first, so " 3 " gives 3 and "-1" gives -1.
                // "list", or a number beyond int range, throws and yields the default.
                return Integer.parseInt(template.trim());
            } catch (NumberFormatException e) {
                return defaultType;
            }
        }
        return defaultType;
    }
}
