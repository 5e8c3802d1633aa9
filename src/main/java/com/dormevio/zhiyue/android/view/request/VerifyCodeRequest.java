/*
 * Checks a phone number with the server through the model's checkPhoneFree, run on an ActionHelper
 * so the network call stays off the UI thread while both callback calls land on it. The context
 * constructor reaches the same model through the application. send only adapts the sign-up
 * screen's callback to the local Callback before handing over to request.
 */
package com.dormevio.zhiyue.android.view.request;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Asks the server, off the UI thread, whether a code may be sent to a number for a new member:
 * code 0 when no member has it yet, otherwise the reason.
 */
public class VerifyCodeRequest {

    /** Told when the request begins and what the server answered. */
    public interface Callback {
        void onBegin();

        void handle(Exception e, ActionMessage message);
    }

    final ZhiyueModel client;

    public VerifyCodeRequest(ZhiyueModel client) {
        this.client = client;
    }

    public VerifyCodeRequest(android.content.Context context) {
        // The application context must be a ZhiyueApplication; any other type makes the cast
        // throw.
        this(((com.dormevio.zhiyue.android.ZhiyueApplication) context.getApplicationContext()).getZhiyueModel());
    }

    /** The same question, for the sign-up screen's callback. */
    public void send(String phone, final com.dormevio.zhiyue.android.view.async.ArticleShareHelper.ShareResultCallback callback) {
        request(phone, new Callback() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, ActionMessage message) {
                callback.handle(e, message);
            }
        });
    }

    public void request(final String phone, final Callback callback) {
        new ActionHelper<ActionMessage>() {
            @Override
            protected void query(Result result) throws Exception {
                // Overrides the Result overload, the first one ActionHelper calls; an exception
                // thrown here reaches handle as e with a null message.
                result.result = client.checkPhoneFree(phone);
            }
        }.setCallback(new ActionHelper.ActionCallback<ActionMessage>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, ActionMessage message, int tag) {
                // The tag is dropped because neither callback shape carries one.
                callback.handle(e, message);
            }
        }).execute();
    }
}
