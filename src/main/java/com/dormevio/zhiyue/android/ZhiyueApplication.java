package com.dormevio.zhiyue.android;

import android.app.Application;

/**
 * The application object named in the manifest.
 */
public class ZhiyueApplication extends Application {

    private static ZhiyueApplication instance;

    public static ZhiyueApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
