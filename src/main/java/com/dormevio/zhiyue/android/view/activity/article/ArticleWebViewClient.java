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

/**
 * Web client for the article page. It routes special URLs (images, tel, file, local, page and
 * action links) to native screens instead of loading them.
 */
class ArticleWebViewClient extends WebViewClient {
    final ArticleActivityView.ArticleWebContext webContext;
    final ArticleActivityView articleView;

    @Override
    public void onLoadResource(WebView view, String s) {
        super.onLoadResource(view, s);
        LogUtils.d("ArticleActivityView", (new StringBuilder()).append("webView - onLoadResource - :").append(s).toString());
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
        // Any SSL error cancels the load. There is no proceed path.
        sslerrorhandler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String s) {
        super.onPageFinished(view, s);
        LogUtils.d("ArticleActivityView", (new StringBuilder()).append("webView - onPageFinished - :").append(s).toString());
        // User info is applied only after the page has finished, so the page scripts are present.
        webContext.applyUserInfo(view, webContext.userInfoFor(webContext.articleView.zhiyueApplication.getUserManager()));
        List list = webContext.articleView.articleHolder.getArticle().getContent().getImageUrls();
        // An empty or null image list skips the download. The pending set keeps each URL until its
        // download succeeds.
        if (list != null && list.size() > 0) {
            webContext.articleView.pendingImageUrls = new HashSet(list);
            webContext.loadImages(list);
        }
        // Web view setup runs only on API level 11 and above.
        if (AndroidVersion.getSdkInt() >= 11)
            webContext.articleView.webViewHelper.setupWebView(view);
    }

    @Override
    public void onPageStarted(WebView view, String s, Bitmap bitmap) {
        super.onPageStarted(view, s, bitmap);
        LogUtils.d("ArticleActivityView", (new StringBuilder()).append("webView - onPageStarted - :").append(s).toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        LogUtils.d("ArticleActivityView", (new StringBuilder()).append("webView - shouldOverrideUrlLoading - :").append(s).toString());
        // Image links open the native viewer at the image's position in the content. The share
        // flag is any nonzero share value.
        if (s.startsWith(UrlPrefixes.getImagePrefix())) {
            if (((ZhiyueApplication)webContext.articleView.getApplication()).isImageViewEnabled()) {
                // A shared article, if present, takes priority over the holder's article for both
                // the images and the share flag.
                if (webContext.articleView.getSharedArticle() != null) {
                    boolean flag;
                    int i;
                    if (webContext.articleView.getSharedArticle().getShare() != 0)
                        flag = true;
                    else
                        flag = false;
                    i = HtmlBuilder.findPos(HtmlBuilder.getImageHint(s), webContext.articleView.getSharedArticle().getContent().getImageInfos());
                    ArticleImageViewer.show(webContext.articleView.getActivity(), webContext.articleView.getSharedArticle(), i, flag);
                } else {
                    boolean flag1;
                    int j;
                    if (webContext.articleView.articleHolder.getArticle().getShare() != 0)
                        flag1 = true;
                    else
                        flag1 = false;
                    j = HtmlBuilder.findPos(HtmlBuilder.getImageHint(s), webContext.articleView.articleHolder.getArticle().getContent().getImageInfos());
                    ArticleImageViewer.show(webContext.articleView.getActivity(), webContext.articleView.articleHolder.getArticle(), j, flag1);
                }
            } else {
                // With image viewing disabled, the link is still consumed, so the web view never
                // navigates to it.
                return true;
            }
        } else if (s.startsWith("tel:")) {
            // Dials first, then reports the number without the "tel:" prefix, for example
            // "tel:123" is reported as "123".
            PhoneUtils.dial(webContext.articleView.getActivity(), s);
            String s2 = s.substring("tel:".length());
            (new ActionMessageService(webContext.articleView.zhiyueApplication)).call(s2, webContext.articleView.getArticle().getId(), null);
        } else if (s.startsWith("file://")) {
            // file URLs are not loaded
            return true;
        } else if (s.startsWith("local:")) {
            // "local:" is stripped and the rest is opened in the internal browser.
            String s1 = s.substring("local:".length());
            InternalBrowserLauncher.openBrowser(webContext.articleView.getActivity(), " ", s1, false, true, null, true);
        } else {
            if (s.startsWith(UrlPrefixes.getPagePrefix())) {
                // Removes the page prefix plus "/", so prefix + "/abc" navigates to "abc". All
                // occurrences are replaced, not just the leading one.
                String s3 = s.replace((new StringBuilder()).append(UrlPrefixes.getPagePrefix()).append("/").toString(), "");
                webContext.navigator.navigateTo(s3);
                return true;
            }
            // An action URL is prefix + one type letter + "/" + id, with optional trailing path.
            // For example, prefix + "u/42/x" gives c='u' and id "42".
            String s4 = UrlPrefixes.getActionPrefix();
            if (s.startsWith(s4) && s.length() >= 2 + s4.length()) {
                char c = s.charAt(s4.length());
                if (s.charAt(1 + s4.length()) == '/') {
                    String s5 = s.substring(2 + s4.length());
                    int k = s5.indexOf("/");
                    // The id is only cut when a slash follows at least one character. A leading
                    // slash is kept as is.
                    if (k > 0)
                        s5 = s5.substring(0, k);
                    switch (c) {
                    // A follow action asks anonymous users to log in and remembers the id so the
                    // order can resume. Logged-in users get nothing, but the URL is still
                    // consumed.
                    case 102: // 'f'
                        if (webContext.articleView.zhiyueModel.getUser().isAnonymous()) {
                            webContext.articleView.orderId = s5;
                            ConfirmDialog.showConfirm(webContext.articleView.getActivity(), webContext.articleView.getLayoutInflater(), webContext.articleView.getString(R.string.ask_login), webContext.articleView.getString(R.string.action_ask_login), webContext.articleView.getString(R.string.btn_login), true, new LoginClickListener(this));
                        }
                        return true;

                    case 103: // 'g'
                        ChatOpener.openChat(webContext.articleView.getActivity(), s5);
                        return true;

                    // Both 'i' and 'p' track the link and open the item. They differ only in the
                    // last argument to openItem.
                    case 105: // 'i'
                        TrackUtils.track(ArticleLinkFactory.create(webContext.articleView.articleHolder.getArticle().getItemId(), s5, ArticleLinkFactory.ArticleLinkType.ARTICLE_LINK));
                        webContext.articleView.commentController.openItem(s5, false, 1, 0);
                        return true;

                    case 112: // 'p'
                        TrackUtils.track(ArticleLinkFactory.create(webContext.articleView.articleHolder.getArticle().getItemId(), s5, ArticleLinkFactory.ArticleLinkType.ARTICLE_LINK));
                        webContext.articleView.commentController.openItem(s5, false, 1, 1);
                        return true;

                    case 117: // 'u'
                        // Uses the cached avatar and name when the article's user map has the id.
                        // Otherwise the profile opens by id alone.
                        Map map = webContext.articleView.getArticle().getUsers();
                        if (map != null) {
                            User user2 = (User)map.get(s5);
                            if (user2 != null)
                                UserProfileLauncher.open(webContext.articleView.getActivity(), s5, user2.getAvatar(), user2.getName(), false);
                            else
                                UserProfileLauncher.openProfile(webContext.articleView.getActivity(), s5, false);
                        } else {
                            UserProfileLauncher.openProfile(webContext.articleView.getActivity(), s5, false);
                        }
                        return true;

                    default:
                        break;
                    }
                }
                // An action URL with an unknown letter but the right shape opens in the internal
                // browser and is reported.
                if (s.length() >= 2 + s4.length() && s.charAt(1 + s4.length()) == '/') {
                    InternalBrowserLauncher.openBrowser(webContext.articleView.getActivity(), " ", s, false, true, null, true);
                    (new ActionMessageService(webContext.articleView.zhiyueApplication)).sendLink(s, webContext.articleView.getArticle().getId());
                    return true;
                }
            }
            LogUtils.d("ArticleActivityView", (new StringBuilder()).append("webView - not need overrideUrlLoading - :").append(s).toString());
            // Returning false lets the web view load every other URL itself.
            return false;
        }
        // Every branch that reaches here has handled the URL, so the web view must not load it.
        return true;
    }

    ArticleWebViewClient(ArticleActivityView.ArticleWebContext webholder, ArticleActivityView articleactivityview) {
        webContext = webholder;
        articleView = articleactivityview;
    }
}
