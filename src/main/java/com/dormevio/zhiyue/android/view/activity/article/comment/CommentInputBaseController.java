package com.dormevio.zhiyue.android.view.activity.article.comment;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * The base of the comment input controllers.
 */
public class CommentInputBaseController {

    /** What a reply the input opens for goes to, and the prefix it shows ("回复 <name>："). */
    public static class InputEventListener {
        public final String pre;
        public final String articleId;
        public final String commentId;
        public final String itemId;

        public InputEventListener(String pre, String articleId, String commentId, String itemId) {
            this.pre = pre;
            this.articleId = articleId;
            this.commentId = commentId;
            this.itemId = itemId;
        }
    }

    /** Told of the server's message after a comment was sent (needUpdate: it went through). */
    public interface ActionMessageListener {
        void onActionMessageChanged(ActionMessage actionMessage, boolean needUpdate);
    }

    /** Told when a comment has been posted: the server's message, and whether the input is cleared. */
    public interface PostListener {
        void onCommentPosted(ActionMessage message, boolean clearContent);
    }
}
