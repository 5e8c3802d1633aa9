/*
 * Sends a private message from the signed-in user to the creator of a card's article, including
 * the article id and the contact fields, and then tells the user whether it went. The JSON is
 * built and posted to the "privateMessages" resource on a new background thread. The result comes
 * back to the main thread through a Handler, where a toast reports success or failure. The
 * activity supplies both the application, which holds the model, and the toast's context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Sends the author of a post a private message asking about it, to the contact they left on it
 * (name, phone, address, tip); the message is stored on the app's server.
 */
public class PrivateMessageSender {

    final Activity activity;

    public PrivateMessageSender(Activity activity) {
        this.activity = activity;
    }

    public void send(final CardMetaAtom card, final String name, final String phone, final String address, final String tip) {
        final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        // Bound to the main looper, so the toast posted from the worker thread is always shown on
        // the UI thread, whichever thread called send.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            public void run() {
                boolean sent;
                // Any exception counts as a failure, whether it comes from building the JSON,
                // reading card.getArticle() or the request itself. The request's return value is
                // never examined, so sent means only that nothing threw.
                try {
                    JSONObject message = new JSONObject().put("fromUserId", app.getZhiyueModel().getUserId())
                            .put("toUserId", card.getArticle().getCreater()).put("articleId", card.getArticle().getId())
                            .put("name", name).put("phone", phone).put("address", address).put("tip", tip);
                    app.getZhiyueModel().request("POST", "privateMessages", message.toString());
                    sent = true;
                } catch (Exception e) {
                    sent = false;
                }
                // A final copy of sent, because the lambda cannot capture a variable that is
                // assigned twice.
                final boolean done = sent;
                handler.post(() -> ToastUtils.showToast(activity, done ? R.string.private_message_sent : R.string.private_message_failed));
            }
        }.start();
    }
}
