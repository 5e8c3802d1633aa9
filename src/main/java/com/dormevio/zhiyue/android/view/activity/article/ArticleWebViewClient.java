/*
 * Drives the article WebView: it logs load events, cancels loads on SSL errors, and after each
 * finished page passes user info to the page and starts downloading the article's images. Its main
 * work is routing clicked URLs by prefix to native handling: the image viewer, the dialer, the
 * internal browser, page navigation, and action links parsed as a type letter plus an id.
 * Returning true keeps the WebView from loading the URL; false lets the WebView load it. The state
 * it reads and writes lives on the shared web context and its article view.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.url.UrlPrefixes;
import com.dormevio.zhiyue.android.platform.AndroidVersion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ActionMessageService;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatOpener;
import com.dormevio.zhiyue.android.view.activity.launcher.ArticleImageViewer;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

class ArticleWebViewClient extends WebViewClient {
    /**
     * Web context that holds the WebView, navigator and image loading. Through its articleView it
     * also gives access to the article, models and controllers this client uses.
     */
    final ArticleActivityView.ArticleWebContext webContext;
    final ArticleActivityView articleView;

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        LogUtils.d("ArticleActivityView", (new StringBuilder()).append("webView - onLoadResource - :").append(url).toString());
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
        // Cancels the request rather than proceeding, so content with an SSL error is not loaded.
        sslerrorhandler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.d("ArticleActivityView", (new StringBuilder()).append("webView - onPageFinished - :").append(url).toString());
        // Runs on every finished page load, passing the current user's info from the user manager
        // to the page.
        webContext.applyUserInfo(view, webContext.userInfoFor(webContext.articleView.zhiyueApplication.getUserManager()));
        List imageUrls = webContext.articleView.articleHolder.getArticle().getContent().getImageUrls();
        // The pending set starts as a copy of all image URLs, and ImageDownloadCallback removes
        // each URL once its file arrives. A null or empty list skips both the set and the
        // downloads.
        if (imageUrls != null && imageUrls.size() > 0) {
            webContext.articleView.pendingImageUrls = new HashSet(imageUrls);
            webContext.loadImages(imageUrls);
        }
        // The extra WebView setup is applied only on API level 11 or higher.
        if (AndroidVersion.getSdkInt() >= 11)
            webContext.articleView.webViewHelper.setupWebView(view);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        LogUtils.d("ArticleActivityView", (new StringBuilder()).append("webView - onPageStarted - :").append(url).toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.d("ArticleActivityView", (new StringBuilder()).append("webView - shouldOverrideUrlLoading - :").append(url).toString());
        // Image links open the native viewer only when image viewing is enabled. When it is
        // disabled the URL is still consumed with true, so nothing loads.
        if (url.startsWith(UrlPrefixes.getImagePrefix())) {
            if (((ZhiyueApplication)webContext.articleView.getApplication()).isImageViewEnabled()) {
                // A shared article, when present, is used instead of the holder's article for both
                // the shareable flag and the image position.
                if (webContext.articleView.getSharedArticle() != null) {
                    boolean shareable;
                    int position;
                    if (webContext.articleView.getSharedArticle().getShare() != 0)
                        shareable = true;
                    else
                        shareable = false;
                    // The position comes from matching the hint taken from the URL against that
                    // article's image infos.
                    position = HtmlBuilder.findPos(HtmlBuilder.getImageHint(url), webContext.articleView.getSharedArticle().getContent().getImageInfos());
                    ArticleImageViewer.show(webContext.articleView.getActivity(), webContext.articleView.getSharedArticle(), position, shareable);
                } else {
                    boolean shareable;
                    int position;
                    if (webContext.articleView.articleHolder.getArticle().getShare() != 0)
                        shareable = true;
                    else
                        shareable = false;
                    position = HtmlBuilder.findPos(HtmlBuilder.getImageHint(url), webContext.articleView.articleHolder.getArticle().getContent().getImageInfos());
                    ArticleImageViewer.show(webContext.articleView.getActivity(), webContext.articleView.articleHolder.getArticle(), position, shareable);
                }
            } else {
                return true;
            }
        } else if (url.startsWith("tel:")) {
            PhoneUtils.dial(webContext.articleView.getActivity(), url);
            String phone = url.substring("tel:".length());
            (new ActionMessageService(webContext.articleView.zhiyueApplication)).call(phone, webContext.articleView.getArticle().getId(), null);
        } else if (url.startsWith("file://")) {
            // file URLs are not loaded
            return true;
        } else if (url.startsWith("local:")) {
            // Everything after the local: prefix is opened in the internal browser; for example,
            // local:xyz opens xyz.
            String browserUrl = url.substring("local:".length());
            InternalBrowserLauncher.openBrowser(webContext.articleView.getActivity(), " ", browserUrl, false, true, null, true);
        } else {
            if (url.startsWith(UrlPrefixes.getPagePrefix())) {
                // The page name is the URL with prefix plus slash removed; for example, prefix +
                // "/news" gives "news". replace removes every occurrence, not only the leading
                // one.
                String page = url.replace((new StringBuilder()).append(UrlPrefixes.getPagePrefix()).append("/").toString(), "");
                webContext.navigator.navigateTo(page);
                return true;
            }
            // An action URL is prefix + one type letter + "/" + id, with optional trailing path.
            // For example, prefix + "u/42/x" gives type='u' and id "42".
            String actionPrefix = UrlPrefixes.getActionPrefix();
            // The length check makes sure both the type letter and the character after it exist
            // before charAt reads them.
            if (url.startsWith(actionPrefix) && url.length() >= 2 + actionPrefix.length()) {
                char type = url.charAt(actionPrefix.length());
                if (url.charAt(1 + actionPrefix.length()) == '/') {
                    String id = url.substring(2 + actionPrefix.length());
                    int slash = id.indexOf("/");
                    // Only a slash after the first character cuts the id. A slash at index 0 is
                    // not cut, so prefix + "u//7" keeps the id "/7".
                    if (slash > 0)
                        id = id.substring(0, slash);
                    switch (type) {
                    case 102: // 'f'
                        // For an anonymous user, the id is saved as orderId and a login prompt is
                        // shown. A logged-in user gets no action, but the URL is consumed in both
                        // cases.
                        if (webContext.articleView.zhiyueModel.getUser().isAnonymous()) {
                            webContext.articleView.orderId = id;
                            ConfirmDialog.showConfirm(webContext.articleView.getActivity(), webContext.articleView.getLayoutInflater(), webContext.articleView.getString(R.string.ask_login), webContext.articleView.getString(R.string.action_ask_login), webContext.articleView.getString(R.string.btn_login), true, new LoginClickListener(this));
                        }
                        return true;

                    case 103: // 'g'
                        ChatOpener.openChat(webContext.articleView.getActivity(), id);
                        return true;

                    case 105: // 'i'
                        TrackUtils.track(ArticleLinkFactory.create(webContext.articleView.articleHolder.getArticle().getItemId(), id, ArticleLinkFactory.ArticleLinkType.ARTICLE_LINK));
                        // The 'i' and 'p' cases both track the link and open the item; they differ
                        // only in the last openItem argument, 0 versus 1.
                        webContext.articleView.commentController.openItem(id, false, 1, 0);
                        return true;

                    case 112: // 'p'
                        TrackUtils.track(ArticleLinkFactory.create(webContext.articleView.articleHolder.getArticle().getItemId(), id, ArticleLinkFactory.ArticleLinkType.ARTICLE_LINK));
                        webContext.articleView.commentController.openItem(id, false, 1, 1);
                        return true;

                    case 117: // 'u'
                        Map map = webContext.articleView.getArticle().getUsers();
                        // A user found in the article's users map opens with avatar and name. A
                        // missing map or missing entry opens the profile by id alone.
                        if (map != null) {
                            User user = (User)map.get(id);
                            if (user != null)
                                UserProfileLauncher.open(webContext.articleView.getActivity(), id, user.getAvatar(), user.getName(), false);
                            else
                                UserProfileLauncher.openProfile(webContext.articleView.getActivity(), id, false);
                        } else {
                            UserProfileLauncher.openProfile(webContext.articleView.getActivity(), id, false);
                        }
                        return true;

                    default:
                        break;
                    }
                }
                // Reached by an action URL whose second character is a slash but whose letter the
                // switch does not handle, such as prefix + "x/9". It opens in the internal browser
                // and is reported as a sent link. Action URLs without that slash fall through to
                // return false.
                if (url.length() >= 2 + actionPrefix.length() && url.charAt(1 + actionPrefix.length()) == '/') {
                    InternalBrowserLauncher.openBrowser(webContext.articleView.getActivity(), " ", url, false, true, null, true);
                    (new ActionMessageService(webContext.articleView.zhiyueApplication)).sendLink(url, webContext.articleView.getArticle().getId());
                    return true;
                }
            }
            LogUtils.d("ArticleActivityView", (new StringBuilder()).append("webView - not need overrideUrlLoading - :").append(url).toString());
            // Returning false hands the URL back to the WebView to load normally.
            return false;
        }
        // The tel, local and enabled-image branches end here, so the WebView does not load those
        // URLs.
        return true;
    }

    ArticleWebViewClient(ArticleActivityView.ArticleWebContext webholder, ArticleActivityView articleactivityview) {
        webContext = webholder;
        articleView = articleactivityview;
    }
}
