/*
 * Starts one background thread for each startLoading call. The thread asks the application's model
 * for the clip's articles and posts either the list or the failure to the sub page on the main
 * thread. It then refreshes the chat helper's messages from the loader thread itself.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingHelper;

import java.util.List;

/**
 * Loads a clip's articles from the server off the UI thread and hands them to the sub page;
 * then, when a chat helper is given, refreshes the chat messages too. The screen's callback is
 * not needed for that.
 */
class FeedLoader {

    final MainHost meta;
    final Activity activity;
    final MainSubPage subPage;
    final ChattingHelper chattingHelper;

    FeedLoader(MainHost meta, Activity activity, MainSubPage subPage, ControllerCallback callback, ChattingHelper chattingHelper) {
        this.meta = meta;
        this.activity = activity;
        this.subPage = subPage;
        this.chattingHelper = chattingHelper;
    }

    /** Nothing loads for a clip type without a sub page. */
    void startLoading() {
        if (subPage == null)
            return;
        // The handler is bound to the main looper, so onFeedLoaded and onFeedError always run on
        // the UI thread, where the sub page touches its views.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The clip id and tag are read before the thread starts, so a later change to the host
        // does not alter a load already running.
        final String clipId = meta.getClipId();
        final String tag = meta.getTag();
        new Thread() {
            @Override
            public void run() {
                try {
                    final List<VoArticleDetail> articles = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel()
                            .loadClipArticles(clipId, tag);
                    handler.post(new Runnable() {
                        public void run() {
                            subPage.onFeedLoaded(articles);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        public void run() {
                            subPage.onFeedError(e);
                        }
                    });
                }
                // This runs on the loader thread right after the result is posted, so it can
                // happen before the sub page has the articles; it runs after success and after
                // failure alike.
                if (chattingHelper != null) {
                    chattingHelper.refreshMessages(null);
                }
            }
        }.start();
    }
}
