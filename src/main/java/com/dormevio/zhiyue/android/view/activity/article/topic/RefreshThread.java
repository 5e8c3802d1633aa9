/*
 * Calls queryRecentPhotos on this thread and sends the list to the handler only when it is
 * non-empty; a null or empty result sends nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import java.util.ArrayList;

/**
 * Looks for the user's new camera photos off the UI thread and hands them to the page's handler
 * (message 1).
 */
class RefreshThread extends Thread {
    final TopicMainFragment fragment;

    RefreshThread(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArrayList<CharSequence> photos = fragment.queryRecentPhotos();
        if (photos != null && !photos.isEmpty()) {
            fragment.handler.obtainMessage(1, photos).sendToTarget();
        }
    }
}
