/*
 * Holds a URL and a context and opens the URL in the in-app browser on every click.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;

/**
 * The share sheet's notice row: opens the notice's page in the in-app browser.
 */
final class ShareNoticeClickListener implements View.OnClickListener {
    final String url;
    final Context context;

    /**
     * Both values are fixed at construction, so every click opens the same URL.
     */
    ShareNoticeClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        InternalBrowserLauncher.openUrl(context, url, null);
    }
}
