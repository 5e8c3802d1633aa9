package com.dormevio.zhiyue.android.view.activity.launcher;

import android.content.Context;

/**
 * Opens a web page of the app in the in-app browser.
 */
public class WebPageLauncher {

    public static void openWebPage(Context context, String title, String url) {
        InternalBrowserLauncher.openUrl(context, url, title);
    }

    public static void open(Context context, String title, String url) {
        openWebPage(context, title, url);
    }
}
