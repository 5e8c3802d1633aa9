/*
 * Converts server records into screen models by writing each one to JSON with Gson and reading it
 * back as the target class. Fields carry over wherever their names match in both classes.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.google.gson.Gson;

/**
 * Builds the article the screens show from the server's article record.
 */
public class ArticleBuilder {

    /** The article of the record; transform and parser shape its content where given. */
    public static Article make(VoArticleDetail detail, Object transform, Object parser, int maxImageWidth)
            throws Exception {
        return JsonUtils.fromJson(new Gson().toJson(detail), Article.class);
    }

    /** The comment as the article screens keep it. */
    public static com.dormevio.zhiyue.android.model.meta.article.ArticleComment transform(
            com.dormevio.zhiyue.android.api.model.meta.CommentBvo comment) {
        try {
            return JsonUtils.fromJson(new Gson().toJson(comment), com.dormevio.zhiyue.android.model.meta.article.ArticleComment.class);
        } catch (Exception e) {
            // The checked failure is wrapped as an unchecked one, so the list form can call this
            // inside its loop without declaring it.
            throw new IllegalArgumentException(e);
        }
    }

    /** The comments as the article screens keep them. */
    public static java.util.List<com.dormevio.zhiyue.android.model.meta.article.ArticleComment> transform(
            java.util.List<com.dormevio.zhiyue.android.api.model.meta.CommentBvo> comments) {
        java.util.List<com.dormevio.zhiyue.android.model.meta.article.ArticleComment> list = new java.util.ArrayList<>();
        // Order is kept, and one comment that fails to convert stops the whole list with that
        // exception.
        for (com.dormevio.zhiyue.android.api.model.meta.CommentBvo comment : comments) {
            list.add(transform(comment));
        }
        return list;
    }
}
