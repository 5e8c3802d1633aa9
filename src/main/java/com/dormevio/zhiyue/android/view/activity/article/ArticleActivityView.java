package com.dormevio.zhiyue.android.view.activity.article;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.LogUtils;

import java.util.Set;

/**
 * The article page's web part: the article it shows and the web view that shows it.
 */
public class ArticleActivityView extends ArticleActivityFrame {

    /** The article the screen shows. */
    static class ArticleHolder {
        Article article;

        Article getArticle() {
            return article;
        }
    }

    final ArticleHolder articleHolder = new ArticleHolder();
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

    /** Holds the screen's web view: loads the article page into it and runs its settings. */
    class ArticleWebContext {

        final ArticleActivityView articleView = ArticleActivityView.this;
        WebView webView;
        /** Images stay off until the page has loaded. */
        boolean imagesBlocked;

        ArticleWebContext(WebView webView) {
            this.webView = webView;
        }

        void load(Article article) {
            imagesBlocked = true;
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.loadDataWithBaseURL(null, HtmlBuilder.build(article), "text/html", "utf-8", null);
        }

        void setTextSize(WebSettings.TextSize textSize) {
            webView.getSettings().setTextSize(textSize);
        }

        /** Logs the page's console under the tag of the screen that made it. */
        class ProgressChromeClient extends WebChromeClient {
            final String tag;

            ProgressChromeClient(String tag, Class owner) {
                this.tag = tag != null ? tag : owner.getSimpleName();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.d(tag, consoleMessage.message());
                return true;
            }
        }
    }
}
