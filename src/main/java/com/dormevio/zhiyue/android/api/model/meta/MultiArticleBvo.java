package com.dormevio.zhiyue.android.api.model.meta;

/**
 * A feed item grouping several articles: their ids (comma separated) and a title.
 */
public class MultiArticleBvo {

    String ids;
    String title;
    java.util.List<ArticleBvo> articles;

    public String getMultiArticleIds() {
        return ids;
    }

    public String getTitle() {
        return title;
    }

    /** The articles, each shown as one line. */
    public java.util.List<ArticleBvo> getArticles() {
        return articles;
    }
}
