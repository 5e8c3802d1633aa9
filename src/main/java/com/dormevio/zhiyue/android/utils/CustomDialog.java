/*
 * Passes the context and the theme resource id straight to Dialog; a theme of 0 picks the default
 * dialog theme.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given theme whose content its caller sets.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
