/*
 * Adds nothing to ActionMessage; the separate type only names the answer that a comment like
 * returns.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * The server's answer to liking or unliking a comment (code 0 = done).
 */
public class LikeCommentMeta extends ActionMessage {

    public LikeCommentMeta(int code, String message) {
        super(code, message);
    }
}
