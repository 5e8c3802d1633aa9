package com.dormevio.zhiyue.android.view.activity.article.comment;

/**
 * The article rows' helper the message center hands to its lists; their rows keep no article
 * state of their own here.
 */
public class ArticleAdapter {
}
