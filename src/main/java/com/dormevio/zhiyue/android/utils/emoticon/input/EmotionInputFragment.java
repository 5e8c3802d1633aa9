/*
 * Declares the single callback the panel uses to ask for the keyboard back.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

/**
 * The emoticon panel of a comment input; its screen hears the switch back to the keyboard.
 */
public class EmotionInputFragment {

    public interface InputListener {
        void onSwitchToKeyboard();
    }
}
