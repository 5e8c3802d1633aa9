/*
 * Chrome client that logs load progress and, once progress reaches 100, turns automatic image
 * loading back on if the web context had images blocked.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.LogUtils;

class WebProgressChromeClient extends ArticleActivityView.ArticleWebContext.ProgressChromeClient {
    final ArticleActivityView.ArticleWebContext webContext;
    final ArticleActivityView articleView;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        LogUtils.d("ArticleActivityView", (new StringBuilder()).append("webView - newProgress = ").append(newProgress).toString());
        // imagesBlocked is cleared after unblocking, so later reports of 100 do nothing. The null
        // checks skip the step when the WebView or its settings are absent.
        if (newProgress >= 100 && webContext.imagesBlocked && webContext.webView != null && webContext.webView.getSettings() != null) {
            webContext.webView.getSettings().setLoadsImagesAutomatically(true);
            webContext.imagesBlocked = false;
        }
    }

    WebProgressChromeClient(ArticleActivityView.ArticleWebContext webholder, String tag, Class owner, ArticleActivityView articleactivityview) {
        // webholder.super invokes the ProgressChromeClient inner-class constructor with webholder
        // as its enclosing instance.
        webholder.super(tag, owner);
        webContext = webholder;
        articleView = articleactivityview;
    }
}
