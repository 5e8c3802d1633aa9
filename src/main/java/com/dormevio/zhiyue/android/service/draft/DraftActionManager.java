/*
 * Each delete starts its own thread, which asks the model to remove the article. It then posts the
 * answer to a handler on the main looper, so the callback runs on the UI thread.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Runs the author's actions on a posted article (deleting it) off the UI thread and tells the
 * callback the server's answer on the UI thread.
 */
public class DraftActionManager {

    /** Told of the server's answer; an error comes as a message with code -1. */
    public interface DraftActionCallback {
        void onResult(ActionMessage actionMessage);
    }

    final ZhiyueModel zhiyueModel;

    public DraftActionManager(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void delete(final String articleId, final DraftActionCallback callback) {
        // Bound to the main looper, so delete can be called from any thread and the callback still
        // lands on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                ActionMessage message;
                try {
                    message = zhiyueModel.deleteArticle(articleId);
                } catch (Exception e) {
                    // Any exception becomes a code -1 message carrying its text, so the callback
                    // is called exactly once either way.
                    message = new ActionMessage(-1, e.getMessage());
                }
                final ActionMessage result = message;
                handler.post(new Runnable() {
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }.start();
    }
}
