/*
 * Wraps ClipboardManager to put plain text on the clipboard, using a Context it holds.
 */
package com.dormevio.zhiyue.android.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardHelper {

    final Context context;

    public ClipboardHelper(Context context) {
        this.context = context;
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip; the label "text" only describes the clip and is not
        // its content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
