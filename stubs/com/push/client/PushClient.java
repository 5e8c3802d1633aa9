/*
 * Stand-in for the third-party push service's client. There is no push server to connect to: a
 * message is handed in by deliver() (the push server's send, made by a test's own call) and
 * reaches the receiver the app registered at its start, on the main thread.
 */
package com.push.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushClient {

    /** The app's side: told each message's payload. */
    public interface MessageReceiver {
        void onMessage(Context context, String payload);
    }

    private static Context context;
    private static MessageReceiver receiver;

    public static void register(Context appContext, MessageReceiver messageReceiver) {
        context = appContext.getApplicationContext();
        receiver = messageReceiver;
    }

    /** A message arrives; nothing happens while no app has registered. */
    public static void deliver(final String payload) {
        final MessageReceiver r = receiver;
        if (r == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                r.onMessage(context, payload);
            }
        });
    }
}
