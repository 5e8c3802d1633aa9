/*
 * Starts the private chat screen through an implicit intent limited to this app's own package. The
 * intent carries the other user's id and name as extras, and in the item form the item and channel
 * ids as well. The class also reacts to the result a main screen gets back from the chat's
 * sign-in.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;

/**
 * Chat entry points; here what a main screen does with the chat's sign-in result.
 */
public class ChattingLauncher {

    /** Result 2: the user would not sign in, and chatting needs a signed-in user. */
    public static void handleChattingResult(Activity activity, int resultCode, NavigationHandler navigationHandler) {
        // Any other result code does nothing here.
        if (resultCode == 2) {
            ToastUtils.showText(activity, "必须登录才允许进入");
        }
    }

    /** The private chat screen's action; the chat screen itself is not in this tree. */
    public static final String ACTION_PRIVATE_CHAT = "com.dormevio.zhiyue.android.PRIVATE_CHAT";

    /** Opens a private chat with the user. */
    public static void startPrivateChatting(Activity activity, String userId, String userName) {
        // setPackage limits the implicit action to a component of this app, so another app
        // declaring the same action is never picked.
        activity.startActivity(new Intent(ACTION_PRIVATE_CHAT).setPackage(activity.getPackageName())
                .putExtra("userId", userId).putExtra("userName", userName));
    }

    /** Opens a private chat with the author of an item, posted in a clip (channelId, "0" for none). */
    public static void startPrivateChatting(Activity activity, String userId, String userName, String itemId, String channelId) {
        // Same package-limited intent as the two-argument form, with the item id and channel id
        // added as extras.
        activity.startActivity(new Intent(ACTION_PRIVATE_CHAT).setPackage(activity.getPackageName())
                .putExtra("userId", userId).putExtra("userName", userName).putExtra("itemId", itemId)
                .putExtra("channelId", channelId));
    }
}
