/*
 * Declares the callback through which the emoticon grid reports a picked emoticon, or a backspace
 * press together with the pressed view.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.view.View;

import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;

/**
 * The emoticon grid of a comment input; its screen hears the emoticon picked or the backspace.
 */
public class EmoticonGridFragment {

    public interface OnEmoticonClickListener {
        void onEmoticonClicked(Emoticon emoticon);

        void onEmoticonBackspaceClicked(View v);
    }
}
