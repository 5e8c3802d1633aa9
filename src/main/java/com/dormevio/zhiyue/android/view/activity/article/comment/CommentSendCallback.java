/*
 * Performs and finishes a send started on the path without a reply listener. performSend uploads
 * the draft's images first and posts the comment only when that upload returns no message; a
 * non-null upload message becomes the result instead. onResult re-enables sending, hides the
 * progress view, clears the input and, on success, resets the images, may clear the draft text and
 * reopens the editor, before passing the outcome to the controller's result listener.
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

class CommentSendCallback implements SendResultListener {
	final CommentInputViewV2Controller.ReplyClickListener listener;
	final TextImageCommentDraft draft;


	CommentSendCallback(CommentInputViewV2Controller.ReplyClickListener listener, TextImageCommentDraft draft) {
		this.listener = listener;
		this.draft = draft;
	}

    @Override
    public ActionMessage performSend() throws HttpException, java.io.IOException,
            com.dormevio.zhiyue.android.api.client.error.ApiException {
        CommentDraftSender sender = new CommentDraftSender();
        ActionMessage actionMessage = sender.uploadImages(listener.controller.zhiyueModel,
                draft.getImages());
        // sender.imageId is read after uploadImages on the same sender, so the upload must run
        // first.
        if (actionMessage == null) {
            actionMessage =  listener.controller.zhiyueModel.commentArticle(draft.getArticleId(),
                            draft.getArticleItemId(), draft.getCommentId(),
                            draft.getPostText(), false, sender.imageId, draft.getCommentType());
        }
        return actionMessage;
    }

    @Override
    public void onResult(boolean success, ActionMessage actionMessage) {
        ((CommentInputView)listener.controller.commentView).setSendEnabled(true);
        if (listener.controller.toastView != null) {
            listener.controller.toastView.setVisibility(View.INVISIBLE);
        }
        ((CommentInputView)listener.controller.commentView).clearInput(success);
        if (success) {
            listener.controller.imageController.resetImages(false);
            // The draft listener receives an empty draft only when replyMeta.commentId equals "0".
            if (((CommentInputView)listener.controller.commentView).draftListener != null
                    && StringUtils.equals(
                            ((CommentInputView)listener.controller.commentView).replyMeta.commentId, "0")) {
                ((CommentInputView)listener.controller.commentView).draftListener.onDraftChanged("");
            }
            // In VipMessageCenterActivity the item and comment ids come from the getters instead
            // of the fields.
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
