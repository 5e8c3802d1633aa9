/*
 * Forwards to InternalBrowserLauncher, which takes the url before the title, so each method swaps
 * the order of its own title and url arguments.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.content.Context;

/**
 * Opens a web page of the app in the in-app browser.
 */
public class WebPageLauncher {

    public static void openWebPage(Context context, String title, String url) {
        InternalBrowserLauncher.openUrl(context, url, title);
    }

    /** Opens the page in the in-app browser, with its footer when enableFooter is set. */
    public static void open(Context context, String title, String url, boolean enableFooter) {
        InternalBrowserLauncher.openPage(context, url, title, enableFooter);
    }

    /**
     * The three-argument form goes through openWebPage to openUrl, which takes no footer argument.
     */
    public static void open(Context context, String title, String url) {
        openWebPage(context, title, url);
    }
}
