/*
 * Holds the ids and agreed flag of a like record; no getters expose them.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The server's record of a like or unlike of an article.
 */
public class LikeResult {

    String id;
    String articleId;
    String userId;
    boolean agreed;
}
