/*
 * Shows short toasts from a text, a string resource id or an exception. Every other method is a
 * differently named entry that forwards to one of the three show overloads. A change to how
 * show(Context, String) displays therefore reaches all of them.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;

/**
 * Short toasts. The int forms take a string resource id; the exception forms show the exception's
 * message, or a general error text when there is no exception or no message.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // The id is resolved through the context, so an unknown id makes getString throw before
        // any toast appears.
        show(context, context.getString(resId));
    }

    public static void show(Context context, Exception e) {
        // A null exception and an exception with a null message both end up as a null message, so
        // the next line needs only one test.
        String message = e != null ? e.getMessage() : null;
        // isNotBlank also rejects a message of only whitespace, so an exception whose message is "
        // " falls back to the general error text.
        show(context, StringUtils.isNotBlank(message) ? message : context.getString(R.string.error_general));
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastMessage(Context context, String text) {
        show(context, text);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showHint(Context context, int resId) {
        show(context, resId);
    }

    public static void showError(Context context, Exception e) {
        show(context, e);
    }

    public static void showException(Context context, Exception e) {
        show(context, e);
    }

    public static void notifyError(Context context, Exception e) {
        show(context, e);
    }

    /** Asks for a second back press within the caller's time limit to leave the app. */
    public static void showExitHint(Context context) {
        // Only the text is shown here. Timing the second press is the caller's job.
        show(context, R.string.exit_hint);
    }

    public static void showQuitTip(Context context) {
        showExitHint(context);
    }
}
