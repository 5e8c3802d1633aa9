package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;

/**
 * Chat entry points; here what a main screen does with the chat's sign-in result.
 */
public class ChattingLauncher {

    /** Result 2: the user would not sign in, and chatting needs a signed-in user. */
    public static void handleChattingResult(Activity activity, int resultCode, NavigationHandler navigationHandler) {
        if (resultCode == 2) {
            ToastUtils.showText(activity, "必须登录才允许进入");
        }
    }
}
