package com.dormevio.zhiyue.android.view.activity.article;

/**
 * The article screens' common part: the web page of the article and what the user did to it.
 */
public class ArticleActivityBase extends ArticleActivityView {

    /** The article page in the screen's web view. */
    ArticleWebContext articleView;
    /** The article was deleted here; its list drops it. */
    boolean deleted;
    /** A comment was posted from this screen. */
    boolean commentPosted;
}
