/*
 * Holds the activity and the three request codes given at construction. It keeps two pieces of
 * state: a message count refreshed off the UI thread, and the last result a chat screen handed
 * back.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.LogUtils;

/**
 * Keeps the signed-in user's chat messages in step with the server, with the request codes the
 * chat input, side menu and extra screens answer under.
 */
public class ChattingHelper {

    final Activity activity;
    final int requestCodeChatInput;
    final int requestCodeSideMenu;
    final int requestCodeChatExtra;
    /**
     * volatile so that a read on the UI thread sees the count the worker thread last wrote.
     */
    volatile int messageCount;
    Object lastResult;

    public ChattingHelper(Activity activity, int requestCodeChatInput, int requestCodeSideMenu, int requestCodeChatExtra) {
        this.activity = activity;
        this.requestCodeChatInput = requestCodeChatInput;
        this.requestCodeSideMenu = requestCodeSideMenu;
        this.requestCodeChatExtra = requestCodeChatExtra;
    }

    /** Counts the user's messages again, off the UI thread; since (null for all) is not used by the count. */
    public void refreshMessages(final String since) {
        final ZhiyueModel zhiyueModel = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel();
        // Each call starts a new thread; if two runs overlap, whichever finishes last sets the
        // count.
        new Thread() {
            @Override
            public void run() {
                try {
                    messageCount = zhiyueModel.countMessages();
                } catch (Exception e) {
                    LogUtils.e("ChattingHelper", e);
                }
            }
        }.start();
    }

    /** Opens a private chat with the user userId, shown under userName. */
    public static void startPrivateChatting(Activity activity, String userName, String userId) {
        // The order changes here: this method takes the name before the id, while the launcher
        // takes the id first.
        ChattingLauncher.startPrivateChatting(activity, userId, userName);
    }

    /** Keeps the result a chat screen handed back. */
    public void onResult(Object result) {
        lastResult = result;
    }
}
