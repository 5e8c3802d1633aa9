/*
 * Layout holding the comment field; controllers reach the field through getEdit.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;

/**
 * The comment input bar at the foot of a screen: a text field (R.id.text).
 */
public class CuttInputView extends LinearLayout {

    public CuttInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks the field up again on each call and returns null when the layout has no R.id.text.
     */
    EditText getEdit() {
        return (EditText) findViewById(R.id.text);
    }
}
