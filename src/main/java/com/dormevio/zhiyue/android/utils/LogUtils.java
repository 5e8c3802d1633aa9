/*
 * Thin wrappers over android.util.Log; the two-argument e logs the stack trace as the message
 * text, with no separate message.
 */
package com.dormevio.zhiyue.android.utils;

import android.util.Log;

/**
 * Logging through android.util.Log.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /** Logs the throwable's stack trace. */
    public static void e(String tag, Throwable tr) {
        Log.e(tag, Log.getStackTraceString(tr));
    }
}
