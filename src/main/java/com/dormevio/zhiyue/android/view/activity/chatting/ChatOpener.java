package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a private chat with a member by user id.
 */
public class ChatOpener {

    static final String CHAT_SCREEN = "com.dormevio.zhiyue.android.view.activity.chatting.PrivateChattingActivity";

    public static void openChat(Activity activity, String userId) {
        Intent intent = new Intent();
        intent.setClassName(activity, CHAT_SCREEN);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }
}
