/*
 * Returns the device's SDK level from Build.VERSION.SDK_INT, e.g. 23 on Android 6.0.
 */
package com.dormevio.zhiyue.android.platform;

import android.os.Build;

/**
 * The Android version the app runs on.
 */
public class AndroidVersion {

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
