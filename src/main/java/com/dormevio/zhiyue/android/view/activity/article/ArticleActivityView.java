/*
 * Adds the web layer to the article frame: an ArticleHolder for the shown article, and
 * ArticleWebContext. ArticleWebContext configures a WebView with its clients, renders the article
 * as HTML, passes the signed-in member to the page's script and routes the page's links.
 * Constructing it also creates the activity's ImageDownloader, so imageDownloader is null until
 * the first context exists. Page links reach Navigator, which opens articles in
 * ArticleForumActivity and everything else in the internal browser.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.model.UserManager;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * The article page's web part: the article it shows, the web view that shows it and what the
 * page's links open.
 */
public class ArticleActivityView extends ArticleActivityFrame {

    /** The article the screen shows. */
    static class ArticleHolder {
        Article article;

        Article getArticle() {
            return article;
        }
    }

    /** Sets up the web view once its page has loaded. */
    static class WebViewHelper {
        void setupWebView(WebView view) {
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setDisplayZoomControls(false);
        }
    }

    /** Opens the items an article links to. */
    class CommentController {
        /** Opens the article with this item id; the other values say where the link was. */
        void openItem(String itemId, boolean fromComment, int source, int linkType) {
            // Starts ArticleForumActivity with itemId and no title.
            ArticleForumActivity.start(ArticleActivityView.this, itemId, null);
        }
    }

    final ArticleHolder articleHolder = new ArticleHolder();
    final WebViewHelper webViewHelper = new WebViewHelper();
    final CommentController commentController = new CommentController();
    ImageDownloader imageDownloader;
    /** An article shared inside this one; its images open in place of the holder's. */
    Article sharedArticle;
    /** The images of the page not downloaded yet. */
    Set<String> pendingImageUrls;
    /** The id a follow link asked for before the user signed in. */
    String orderId;

    public Article getArticle() {
        return articleHolder.getArticle();
    }

    public Article getSharedArticle() {
        return sharedArticle;
    }

    /** Holds the screen's web view: loads the article page into it and runs its links. */
    class ArticleWebContext {

        final ArticleActivityView articleView = ArticleActivityView.this;
        final Navigator navigator = new Navigator();
        WebView webView;
        /** Images stay off until the page has loaded. */
        boolean imagesBlocked;

        ArticleWebContext(WebView webView) {
            this.webView = webView;
            // Writes the outer activity's imageDownloader, caching under an article_images folder
            // in the app's cache directory; a second context would replace it.
            imageDownloader = new ImageDownloader(new File(getCacheDir(), "article_images"));
            // JavaScript must be on for the page script and for the javascript: URL that
            // applyUserInfo loads.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new ArticleWebViewClient(this, ArticleActivityView.this));
            webView.setWebChromeClient(new WebProgressChromeClient(this, "ArticleActivityView", ArticleActivityView.class,
                    ArticleActivityView.this));
        }

        /** Shows the article in the page, with its sign-up button when it has one. */
        void load(Article article, View enrollButton) {
            // Image loading is switched off before the HTML goes in, so images are not fetched
            // while the page loads.
            imagesBlocked = true;
            webView.getSettings().setLoadsImagesAutomatically(false);
            // The base URL is null because the HTML comes from HtmlBuilder, not from the network.
            webView.loadDataWithBaseURL(null, HtmlBuilder.build(article), "text/html", "utf-8", null);
            // Both the meta and a non-blank enroll URL are required; otherwise the button is
            // hidden, so a button shown for an earlier article does not stay visible.
            if (article.getMeta() != null && StringUtils.isNotBlank(article.getMeta().getEnrollUrl())) {
                enrollButton.setVisibility(View.VISIBLE);
                enrollButton.setOnClickListener(new EnrollClickListener(this, article.getMeta()));
            } else {
                enrollButton.setVisibility(View.GONE);
            }
        }

        void setTextSize(WebSettings.TextSize textSize) {
            webView.getSettings().setTextSize(textSize);
        }

        /** The signed-in member as the page's script reads it: id and name, empty for none. */
        String userInfoFor(UserManager session) {
            JSONObject info = new JSONObject();
            User user = session.getUser();
            // JSONObject.put can throw; on failure the error is logged and whatever was already
            // put is returned, at worst "{}", the same as when no one is signed in.
            try {
                if (user != null) {
                    info.put("id", user.getId()).put("name", user.getName());
                }
            } catch (Exception e) {
                LogUtils.e("ArticleActivityView", e);
            }
            return info.toString();
        }

        /** Hands the member's info to the page's script. */
        void applyUserInfo(WebView view, String userInfo) {
            // The "window.setUserInfo&&" guard makes the call do nothing on a page that defines no
            // setUserInfo; userInfo is JSON, so it goes in as an object literal.
            view.loadUrl("javascript:window.setUserInfo&&setUserInfo(" + userInfo + ")");
        }

        /** Downloads the page's images off the page-load path. */
        void loadImages(List list) {
            // Posts to the main looper, so the runnable runs on the UI thread on a later turn of
            // its queue, not during this call.
            new Handler(Looper.getMainLooper()).post(new ImageLoadRunnable(this, list));
        }

        /** Opens a page of the app named by a page link: an article ("article/id"), else the server's page. */
        class Navigator {
            void navigateTo(String page) {
                Activity activity = ArticleActivityView.this;
                if (page.startsWith("article/")) {
                    // For example, "article/123" opens the article with id "123".
                    ArticleForumActivity.start(activity, page.substring("article/".length()), null);
                } else {
                    // The page is appended to the server URL with no separator added, so any slash
                    // must come from one of the two.
                    InternalBrowserLauncher.openUrl(activity, zhiyueModel.getSettings().getServerUrl() + page, null);
                }
            }
        }

        /** Logs the page's console under the tag of the screen that made it. */
        class ProgressChromeClient extends WebChromeClient {
            final String tag;

            ProgressChromeClient(String tag, Class owner) {
                // A null tag falls back to the owner class's simple name.
                this.tag = tag != null ? tag : owner.getSimpleName();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.d(tag, consoleMessage.message());
                // Returning true marks the message as handled, so WebView does not log it again.
                return true;
            }
        }
    }
}
