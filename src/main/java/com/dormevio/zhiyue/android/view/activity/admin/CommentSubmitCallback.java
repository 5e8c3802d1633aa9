/*
 * Handles a sent comment on the preview page either by reloading the whole comment list or by
 * inserting the returned comment locally, as the activity's commentOptions.insertLocally flag
 * selects. Both paths then turn off the input bar's sending state and clear the input through the
 * given CommentInputView.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.error.ApiErrors;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputView;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentSender;

/**
 * 评论提交的回调
 *
 */
class CommentSubmitCallback implements CommentSender.OnSentListener {

    final TougaoPreviewActivity activity;
    final CommentInputView presenter;

    CommentSubmitCallback(TougaoPreviewActivity activity,
                          CommentInputView presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onSent(ActionMessage actionMessage,
                         boolean fromCache) {
        try {
            // With local insertion off, the list is reloaded and the extra payload is ignored;
            // with it on but a blank extra, nothing is added to the list.
            if (!activity.commentOptions.insertLocally) {
                activity.commentList.refresh();
            } else if (StringUtils.isNotBlank(actionMessage.getExtra())) {
                ArticleComment comment = JsonUtils.fromJson(
                        actionMessage.getExtra(), ArticleComment.class);
                // The current user from zhiyueModel is attached to the parsed comment before it
                // goes into the list.
                if (comment != null) {
                    comment.setUser(new UserInfo(activity.zhiyueModel
                            .getUser()));
                }
                activity.commentList.addComment(comment);
            }
            activity.commentInput.inputBar.setSending(false);
            presenter.clearInput();
        } catch (ApiErrors.DataParserException e) {
            e.printStackTrace();
        }
    }

}
