/*
 * Forwards the raw on-screen Y of each touch on a view to the host activity, which must be one of
 * three activity types for anything to happen. The context is the one given at construction, not
 * the owner's.
 */
package com.dormevio.zhiyue.android.listeners;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

class ContextNavTouchListener implements View.OnTouchListener {

    SubjectFeedItemBinder owner;
    Context context;

    ContextNavTouchListener(SubjectFeedItemBinder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawY = (int) event.getRawY();
        if (context instanceof FixNavActivity) {
            ((FixNavActivity) context).handleTouchY(rawY);
        } else if (context instanceof TopicMainActivity) {
            ((TopicMainActivity) context).handleTouchY(rawY);
        } else if (context instanceof TopicListActivity) {
            ((TopicListActivity) context).handleTouchY(rawY);
        }
        // Returning false leaves the event unconsumed, so the view's own click and scroll handling
        // still run.
        return false;
    }
}
