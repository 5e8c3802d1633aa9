/*
 * Holds the id of a shared article and the target it was shared to; both are set once in the
 * constructor and only read back through the getters.
 */
package com.dormevio.zhiyue.android.utils.share;

/**
 * One share of an article: the article and where it went ("weixin", "weixin_timeline", "qq",
 * "weibo").
 */
public class ShareItem {

    final String articleId;
    final String target;

    public ShareItem(String articleId, String target) {
        this.articleId = articleId;
        this.target = target;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTarget() {
        return target;
    }
}
