package com.dormevio.zhiyue.android.view.activity.article.comment;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * The base of the comment input controllers.
 */
public class CommentInputBaseController {

    /** Told when a comment has been posted: the server's message, and whether the input is cleared. */
    public interface PostListener {
        void onCommentPosted(ActionMessage message, boolean clearContent);
    }
}
