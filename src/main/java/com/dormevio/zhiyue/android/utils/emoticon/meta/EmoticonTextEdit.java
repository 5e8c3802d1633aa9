package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The text field of a comment box; Back while it has the keyboard closes the editor and tells
 * the close listener.
 */
public class EmoticonTextEdit extends EditText {

    /** Told when the editor closes. */
    public interface EmoticonEditCloseListener {
        void onClose();
    }

    EmoticonEditCloseListener closeListener;

    public EmoticonTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCloseListener(EmoticonEditCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && closeListener != null) {
            closeListener.onClose();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
