/*
 * A shortcut to the chat launcher that passes the user id and null as the third argument.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;

/**
 * Opens a private chat with a member by user id.
 */
public class ChatOpener {

    public static void openChat(Activity activity, String userId) {
        ChattingLauncher.startPrivateChatting(activity, userId, null);
    }
}
