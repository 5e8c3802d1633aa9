/*
 * Gets an article's JSON from the model, then turns it into a VoArticleDetail with Gson. Before
 * that, a post that has only a plain text field is given a content object, so both shapes read
 * alike.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.api.client.exception.DataParseException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Fetches an article's record from the app's server and reads it as the detail the screens build
 * their article from.
 */
public class ArticleDetailFetcher {

    final ZhiyueModel zhiyueModel;

    public ArticleDetailFetcher(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** The article's record, or null when it can't be had. */
    public String loadArticleJson(String articleId, boolean cached, int position) {
        try {
            return zhiyueModel.loadArticleJson(articleId);
        } catch (Exception e) {
            LogUtils.e("ArticleDetailFetcher", e);
            return null;
        }
    }

    /** The detail of the record; a post's plain "text" stands as its content's text. */
    public VoArticleDetail parseArticleDetail(String json) throws DataParseException {
        try {
            JSONObject article = new JSONObject(json);
            // For example {"text":"hi"} becomes {"text":"hi","content":{"text":"hi"}}; a record
            // that already has content is left as it is.
            if (!article.has("content") && article.has("text")) {
                article.put("content", new JSONObject().put("text", article.getString("text")));
            }
            return new Gson().fromJson(article.toString(), VoArticleDetail.class);
        } catch (Exception e) {
            // Every failure, whether a malformed string or a Gson mismatch, comes out as
            // DataParseException with the first error as its cause.
            throw new DataParseException(e.getMessage(), e);
        }
    }
}
