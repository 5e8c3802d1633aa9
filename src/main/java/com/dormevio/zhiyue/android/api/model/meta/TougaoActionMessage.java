/*
 * Extends ActionMessage with the created post's Data and an int result. The three-argument
 * constructor passes code and message up and stores data, but leaves result at 0. The empty
 * constructor leaves data null as well.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The server's answer to a post: the action's code and message, and the post it made.
 */
public class TougaoActionMessage extends ActionMessage {

    public Data data;
    /** 1 when the post went out at once (not held for review). */
    public int result;

    public TougaoActionMessage() {
    }

    public TougaoActionMessage(int code, String message, Data data) {
        super(code, message);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /** The post made: its ids, title, first images and its page's address. */
    public static class Data {
        String articleId;
        /**
         * Public, unlike its siblings, so it can be read or set directly as well as through
         * getItemId.
         */
        public String itemId;
        String title;
        String imageId;
        String cuttURL;

        public String getArticleId() {
            return articleId;
        }

        public String getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public String getImageId() {
            return imageId;
        }

        public String getCuttURL() {
            return cuttURL;
        }
    }
}
