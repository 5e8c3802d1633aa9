/*
 * Extends EditText to call PhoneUtils.toggleSoftInput whenever focus leaves the field.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.PhoneUtils;

/**
 * A text field that hides the soft keyboard once it loses focus.
 */
public class AutoHideSoftInputEditView extends EditText {

    /**
     * Only the two-argument constructor that layout inflation uses is provided.
     */
    public AutoHideSoftInputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The superclass runs first, so the field's own focus handling finishes before the
        // keyboard call. Gaining focus does nothing extra.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            PhoneUtils.toggleSoftInput(this, getContext(), true);
        }
    }
}
