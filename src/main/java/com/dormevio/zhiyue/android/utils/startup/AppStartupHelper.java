package com.dormevio.zhiyue.android.utils.startup;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.LogUtils;

/**
 * Steps of the app's start.
 */
public class AppStartupHelper {

    /** The splash is over: the app record and clips are in the model. */
    public static void onSplashFinished(ZhiyueModel model) {
        LogUtils.d("AppStartupHelper", "splash finished, clips: "
                + (model.getAppClips() == null ? 0 : model.getAppClips().size()));
    }
}
