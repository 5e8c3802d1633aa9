/*
 * Touch listener that hides the input panel on a press-down while the panel's visibility is GONE,
 * and never consumes the event.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

class ForumTouchListener implements android.view.View.OnTouchListener {
    final ArticleForumActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN && activity.inputPanel.getVisibility() == View.GONE)
            activity.hideInputPanel();
        // Returning false lets the touched view go on handling the event normally.
        return false;
    }

    ForumTouchListener(ArticleForumActivity articleforumactivity) {
        activity = articleforumactivity;
    }
}
