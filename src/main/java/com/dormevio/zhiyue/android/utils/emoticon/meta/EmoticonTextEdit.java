package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of a comment input that takes emoticons.
 */
public class EmoticonTextEdit extends EditText {

    /** Told when the field's emoticon editing closes. */
    public interface EmoticonEditCloseListener {
        void onEditClose();
    }

    public EmoticonTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
