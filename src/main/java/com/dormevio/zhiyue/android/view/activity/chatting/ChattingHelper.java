package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;

/**
 * Opens chats from a page with the page's request codes (chat, login, profile) and takes their
 * results.
 */
public class ChattingHelper {

    final Activity activity;
    final int chatRequestCode;
    final int loginRequestCode;
    final int profileRequestCode;
    Object lastResult;

    public ChattingHelper(Activity activity, int chatRequestCode, int loginRequestCode, int profileRequestCode) {
        this.activity = activity;
        this.chatRequestCode = chatRequestCode;
        this.loginRequestCode = loginRequestCode;
        this.profileRequestCode = profileRequestCode;
    }

    /** A chat screen came back. */
    public void onResult(Object result) {
        lastResult = result;
    }
}
