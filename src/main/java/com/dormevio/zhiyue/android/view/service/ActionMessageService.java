/*
 * Sends the member's actions to the server, each on its own new thread so the caller never waits.
 * Plain reports go through the model's postAction with a type and a target and tell no one. The
 * call reports write a record to the server's "calls" collection. They and the chat report hand
 * their outcome to a callback posted to the main thread.
 */
package com.dormevio.zhiyue.android.view.service;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import org.json.JSONObject;

/**
 * Reports the member's actions to the app's server.
 */
public class ActionMessageService {

    final ZhiyueApplication app;

    public ActionMessageService(ZhiyueApplication app) {
        this.app = app;
    }

    /** Reports that the app's clip collection was opened. */
    public void execute() {
        new Thread() {
            public void run() {
                app.getZhiyueModel().postAction("collection", null);
            }
        }.start();
    }

    /** Reports an action of the given type code on an item. */
    public void reportAction(final String type, final String targetId) {
        new Thread() {
            public void run() {
                app.getZhiyueModel().postAction(type, targetId);
            }
        }.start();
    }

    /** Reports that the member called the number shown in an article. */
    public void call(String phone, String articleId, String extra) {
        // The target joins the article id and the phone with a colon: article a1 and phone p give
        // "a1:p".
        reportAction("call", articleId + ":" + phone);
    }

    /** Reports that the member opened a link of an article. */
    public void sendLink(String url, String articleId) {
        reportAction("link", articleId + ":" + url);
    }

    /** Told the server's answer to a reported action, or the error. */
    public interface ActionMessageCallback {
        void handle(Exception e, ActionMessage actionMessage);
    }

    /** Reports a call to the phone; extra names what the call was about (e.g. an order). */
    public void recordCall(String phone, String extra, ActionMessageCallback callback) {
        // Calls recorded with an item id as extra are what OrderApi.loadOrderItem counts through
        // its "extra" filter.
        postCall(phone, "extra", extra, callback);
    }

    /** Reports a call to a shop's phone. */
    public void sendCallAction(String phone, String shopId, ActionMessageCallback callback) {
        postCall(phone, "shopId", shopId, callback);
    }

    private void postCall(final String phone, final String key, final String value, final ActionMessageCallback callback) {
        // The handler is bound to the main looper, not to the caller's thread, so the callback
        // always runs on the UI thread whichever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            public void run() {
                Exception error = null;
                ActionMessage message = null;
                try {
                    // The record names the app, the phone, the one key passed in ("extra" or
                    // "shopId"), the member's id and the time in milliseconds. Any exception while
                    // building or posting it becomes the callback's error.
                    JSONObject call = new JSONObject().put("appId", app.getAppId()).put("phone", phone).put(key, value)
                            .put("userId", app.getZhiyueModel().getUserId()).put("time", System.currentTimeMillis());
                    app.getZhiyueModel().request("POST", "calls", call.toString());
                    // Success is reported as code 0; the server's reply is not read.
                    message = new ActionMessage(0, null);
                } catch (Exception e) {
                    error = e;
                }
                final Exception e = error;
                final ActionMessage m = message;
                handler.post(() -> {
                    // A null callback is allowed; the outcome is then dropped.
                    if (callback != null) {
                        callback.handle(e, m);
                    }
                });
            }
        }.start();
    }

    /** The orders of the nearby providers a member picks. */
    public enum SortEvent {
        TIMES, NEW, NEAR
    }

    /** Reports the order the member picked for the nearby providers. */
    public void track(SortEvent event) {
        // The target is the constant's name, e.g. NEAR.
        reportAction("sort", event.name());
    }

    /** Reports that the member started a private chat with the user. */
    public void sendActionMessage(final String userId, final ActionMessageCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            public void run() {
                app.getZhiyueModel().postAction("chat", userId);
                if (callback != null) {
                    // The callback runs only after postAction returns, and it always gets a code 0
                    // message.
                    handler.post(() -> callback.handle(null, new ActionMessage(0, null)));
                }
            }
        }.start();
    }

    public void send(String userId, ActionMessageCallback callback) {
        sendActionMessage(userId, callback);
    }
}
