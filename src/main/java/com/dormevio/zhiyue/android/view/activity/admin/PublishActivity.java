package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;

/**
 * The publish screen; here only what a main screen does with its result.
 */
public class PublishActivity extends Activity {

    /** Result 2: the user would not sign in, and publishing needs a signed-in user. */
    public static void handlePublishResult(Activity activity, int resultCode, NavigationHandler navigationHandler) {
        if (resultCode == 2) {
            ToastUtils.showText(activity, "必须登录才允许进入");
        }
    }
}
