/*
 * Two static start-up hooks: one writes a debug log with the number of clips the model holds once
 * the splash is over, the other reports the chosen article text size to the server as a
 * "font_size" action.
 */
package com.dormevio.zhiyue.android.utils.startup;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.view.service.ActionMessageService;

/**
 * Steps of the app's start.
 */
public class AppStartupHelper {

    /** The splash is over: the app record and clips are in the model. */
    public static void onSplashFinished(ZhiyueModel model) {
        // A null clip list is logged as 0 instead of throwing.
        LogUtils.d("AppStartupHelper", "splash finished, clips: "
                + (model.getAppClips() == null ? 0 : model.getAppClips().size()));
    }

    /** Records the article text size the user chose. */
    public static void recordFontSize(Context context, String size) {
        // The application context is cast to ZhiyueApplication, so it must be the app's own
        // application object; each call makes a new ActionMessageService.
        new ActionMessageService((ZhiyueApplication) context.getApplicationContext()).reportAction("font_size", size);
    }
}
