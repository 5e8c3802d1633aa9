/*
 * Sends a follow request on a new plain thread and reports back through a Handler bound to the
 * main looper. The JSON body pairs the model's member id with the followed id and is posted to
 * "follows". Any exception becomes the error and leaves the message null. On success a code 0
 * message is built locally, whatever the server answered.
 */
package com.dormevio.zhiyue.android.view.service;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import org.json.JSONObject;

/**
 * Follows a user for the signed-in member: the follow is stored on the app's server.
 */
public class UserFollowService {

    /** Told when the request starts, then its answer (code 0: followed) or error, on the UI thread. */
    public abstract static class FollowCallback {
        public void onBegin() {
        }

        public abstract void handle(Exception error, ActionMessage message);
    }

    final ZhiyueModel zhiyueModel;

    public UserFollowService(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void follow(final String userId, final FollowCallback callback) {
        // Runs on the caller's thread before the worker starts, not through the handler.
        callback.onBegin();
        // Bound to the main looper, so handle reaches the UI thread even when follow is called
        // from another thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            public void run() {
                Exception error = null;
                ActionMessage message = null;
                try {
                    JSONObject follow = new JSONObject().put("userId", zhiyueModel.getUserId()).put("followId", userId);
                    zhiyueModel.request("POST", "follows", follow.toString());
                    // The response is not read: success only means request did not throw.
                    message = new ActionMessage(0, null);
                } catch (Exception e) {
                    error = e;
                }
                // Copied into new locals because the lambda can only capture effectively final
                // variables, and error and message are reassigned above.
                final Exception e = error;
                final ActionMessage m = message;
                handler.post(() -> callback.handle(e, m));
            }
        }.start();
    }
}
