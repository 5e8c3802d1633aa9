/*
 * Extends EditText to catch the back key before the input method sees it and pass it to a close
 * listener. emoticonShown is a flag that only outside callers set.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * A comment text field that may show an emoticon panel; the back key closes the editor and tells
 * its close listener.
 */
public class EmoticonTextEdit extends EditText {

    /** Told when the editor is closed with the back key; a listener writes onClose or onEmoticonPanelClosed. */
    public interface EmoticonEditCloseListener {
        /**
         * The defaults chain onClose to onEmoticonPanelClosed, so a listener overriding either one
         * hears the back press. Overriding onClose without calling on means onEmoticonPanelClosed
         * is not called.
         */
        default void onClose() {
            onEmoticonPanelClosed();
        }

        default void onEmoticonPanelClosed() {
        }
    }

    EmoticonEditCloseListener closeListener;
    boolean emoticonShown;

    public EmoticonTextEdit(Context context) {
        super(context);
    }

    public EmoticonTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCloseListener(EmoticonEditCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setEmoticonShown(boolean emoticonShown) {
        this.emoticonShown = emoticonShown;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of back is caught, and only while a listener is set. The key-down still
        // goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && closeListener != null) {
            closeListener.onClose();
            // Returning true consumes the event, so the input method does not also act on this
            // back press.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
