/*
 * A handler bound to the main looper, so both messages are handled on the UI thread whichever
 * thread posts them.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dormevio.zhiyue.android.view.badge.CueNotifier;

import java.util.List;

/**
 * The topic page's messages. 1: new camera photos were found (paths, then the newest time); the
 * time is kept so they are offered once. 2: the page has shown a while; the "new" tag gets a cue
 * when the clip has news.
 */
class TopicMainHandler extends Handler {
    final TopicMainFragment fragment;

    TopicMainHandler(TopicMainFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The list must not be empty and its last entry must read as a decimal long. An empty
            // list throws IndexOutOfBoundsException and other text throws NumberFormatException;
            // for example, [a.jpg, 12345] stores 12345 for the current user.
            List<CharSequence> photos = (List<CharSequence>) msg.obj;
            String latest = photos.get(photos.size() - 1).toString();
            fragment.userSettings.setLastPhotoTime(fragment.zhiyueModel.getUserId(), Long.parseLong(latest));
        } else if (msg.what == 2) {
            // Nothing is shown when the clip has not changed.
            if (fragment.appCountsManager.isCtimeClipModified(fragment.clipId)) {
                CueNotifier.showCue(fragment.activity, 0, 1, 38, fragment.clipId, false);
            }
        }
    }
}
