/*
 * Performs and finishes a send started on the reply-listener path. performSend uploads the draft's
 * images and, only when that returns no message, posts either a grab request for the article, if
 * the input view's grabView exists and is VISIBLE, or a normal comment with the uploaded image id.
 * onResult first lowers the controller's retryCount, freeing one of the three reply slots, then
 * re-enables sending, hides the progress view and clears the input. On success it also resets the
 * images, may clear the draft and reopens the editor, then reports to the result listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.CommentDraftSender;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.CommentSendTask.SendResultListener;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

import org.apache.http.HttpException;

class ReplyCommentSendCallback implements SendResultListener {
	final CommentInputViewV2Controller.ReplyClickListener listener;
	final TextImageCommentDraft draft;


	ReplyCommentSendCallback(CommentInputViewV2Controller.ReplyClickListener listener, TextImageCommentDraft draft) {
		this.listener = listener;
		this.draft = draft;
	}

    @Override
    public ActionMessage performSend() throws HttpException, java.io.IOException,
            com.dormevio.zhiyue.android.api.client.error.ApiException {
        CommentDraftSender sender = new CommentDraftSender();
        ActionMessage actionMessage = sender.uploadImages(listener.controller.zhiyueModel,
                draft.getImages());
        if (actionMessage == null) {
            // The grab check reads grabView's visibility at send time, not when the draft was
            // built, and a grab request sends only the article id, without text or image id.
            if (((CommentInputView)listener.controller.commentView).grabView != null && ((CommentInputView)listener.controller.commentView).grabView.getVisibility() == View.VISIBLE) {
                actionMessage = listener.controller.zhiyueModel.commentGrab(
                        draft.getArticleId());
            } else {
                actionMessage = listener.controller.zhiyueModel.commentArticle(
                        draft.getArticleId(),
                        draft.getArticleItemId(),
                        draft.getCommentId(),
                        draft.getPostText(),
                        false,
                        sender.imageId,
                        draft.getCommentType());
            }
        }
        return actionMessage;
    }

    @Override
    public void onResult(boolean success, ActionMessage actionMessage) {
        // The decrement comes first and does not depend on success, so a failed send frees its
        // slot too; for example, retryCount 3 becomes 2 and the next click can send again.
        listener.controller.retryCount--;
        ((CommentInputView)listener.controller.commentView).setSendEnabled(true);
        if (listener.controller.toastView != null) {
            listener.controller.toastView.setVisibility(View.INVISIBLE);
        }
        ((CommentInputView)listener.controller.commentView).clearInput(success);
        if (success) {
            listener.controller.imageController.resetImages(false);
            // As in CommentSendCallback, an empty draft is reported only when replyMeta.commentId
            // equals "0".
            if (((CommentInputView)listener.controller.commentView).draftListener != null
                    && StringUtils.equals(
                            ((CommentInputView)listener.controller.commentView).replyMeta.commentId, "0")) {
                ((CommentInputView)listener.controller.commentView).draftListener.onDraftChanged("");
            }
            if (listener.controller.activity instanceof VipMessageCenterActivity) {
                listener.controller.openCommentEditor(listener.controller.commentView.articleId, listener.controller.commentView.getArticleId(),
                        listener.controller.commentView.getCommentId());
            } else {
                listener.controller.openCommentEditor(listener.controller.commentView.articleId, listener.controller.commentView.itemId,
                        listener.controller.commentView.commentId);
            }
        }
        if (listener.controller.commentResultListener != null) {
            listener.controller.commentResultListener.onCommentResult(actionMessage, success);

        }
    }
}
