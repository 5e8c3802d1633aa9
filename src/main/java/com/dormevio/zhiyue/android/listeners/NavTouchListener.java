/*
 * Passes the raw screen Y of each touch to the owner's host activity when it is one of three
 * activity types, and otherwise does nothing. The context is read from the owner on every touch.
 */
package com.dormevio.zhiyue.android.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

class NavTouchListener implements View.OnTouchListener {

    SubjectFeedItemBinder owner;

    NavTouchListener(SubjectFeedItemBinder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawY = (int) event.getRawY();
        if (owner.context instanceof FixNavActivity) {
            ((FixNavActivity) owner.context).handleTouchY(rawY);
        } else if (owner.context instanceof TopicMainActivity) {
            ((TopicMainActivity) owner.context).handleTouchY(rawY);
        } else if (owner.context instanceof TopicListActivity) {
            ((TopicListActivity) owner.context).handleTouchY(rawY);
        }
        // False leaves the event unconsumed, so the touched view still handles it normally.
        return false;
    }
}
