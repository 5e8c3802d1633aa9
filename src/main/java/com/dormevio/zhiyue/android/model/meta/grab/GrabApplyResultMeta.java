/*
 * Wraps the server's answer to a grab application: a message, and the grab's post, whose data type
 * extends the article detail with payment information.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;

/**
 * The server's answer to a grab application: the grab's post, with what its payment is for.
 */
public class GrabApplyResultMeta {

    String message;
    GrabApplyData data;

    public GrabApplyResultMeta(GrabApplyData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public GrabApplyData getData() {
        return data;
    }

    /**
     * Inherits every article detail field and adds only payInfo.
     */
    public static class GrabApplyData extends VoArticleDetail {
        String payInfo;

        public String getPayInfo() {
            return payInfo;
        }
    }
}
