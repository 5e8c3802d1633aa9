package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * The screen pans while the field has focus and resizes when it does not. The keyboard starts
 * hidden in both cases.
 */
class SoftInputFocusListener implements android.view.View.OnFocusChangeListener {
    final ArticleForumActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 34 is ADJUST_PAN with STATE_HIDDEN, and 18 is ADJUST_RESIZE with STATE_HIDDEN.
        if (hasFocus)
            activity.getWindow().setSoftInputMode(34);
        else
            activity.getWindow().setSoftInputMode(18);
    }

    SoftInputFocusListener(ArticleForumActivity articleforumactivity) {
        activity = articleforumactivity;
    }
}
