/*
 * Acts as the input controller's send listener. It refuses an empty submission and copies the
 * image list, then gives a CommentSendTask two steps: send, which uploads the images and posts the
 * comment, and onResult, which updates the activity. The activity's commented flag, comment count,
 * list and input change only after a successful result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.service.draft.CommentDraftSender;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.task.CommentSendTask;
import com.dormevio.zhiyue.android.view.widget.CuttInputController;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a comment (or reply) on the order item with its images: the images upload first, then
 * the comment; once it is out it heads the list, the count goes up and the input empties.
 */
class OrderCommentSendListener implements CuttInputController.SendListener {

    final OrderCommentsActivity activity;

    OrderCommentSendListener(OrderCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(final String text, List<ImageDraftImpl> images, final CuttInputController.ReplyTarget target) {
        // Text alone or images alone are enough. Only blank text together with a null or empty
        // image list is refused, with a toast and no request.
        if (StringUtils.isBlank(text) && (images == null || images.isEmpty())) {
            ToastUtils.showText(activity, activity.getString(R.string.comment_content_empty));
            return;
        }
        // A copy is uploaded, so later changes to the caller's list cannot change what is sent,
        // and a null list becomes an empty one.
        final List<ImageDraftImpl> sending = images == null ? new ArrayList<ImageDraftImpl>() : new ArrayList<>(images);
        final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        new CommentSendTask(new CommentSendTask.SendResultListener() {
            @Override
            public ActionMessage send() throws Exception {
                CommentDraftSender sender = new CommentDraftSender();
                // A non-null message means an image upload failed. It becomes the result, and no
                // comment is posted.
                ActionMessage failed = sender.uploadImages(model, sending);
                if (failed != null) {
                    return failed;
                }
                // The image ids are read from the sender after the upload, so this call must come
                // after uploadImages. The reply target supplies the article, item and comment ids.
                return model.commentArticle(target.getArticleId(), target.getItemId(), target.getCommentId(), text,
                        false, sender.imageId, CommentDraft.COMMENT_TYPE_SHOP);
            }

            @Override
            public void onResult(boolean success, ActionMessage actionMessage) {
                if (!success) {
                    // A missing message falls back to the generic send-failure text.
                    ToastUtils.showText(activity, actionMessage == null ? activity.getString(R.string.comment_send_fail)
                            : actionMessage.getMessage());
                    return;
                }
                activity.commented = true;
                activity.commentCount++;
                try {
                    // The server's extra is parsed as the new comment and added to the list. If
                    // parsing or adding throws, the list reloads instead, so the new comment still
                    // appears.
                    activity.commentList.addComment(JsonUtils.fromJson(actionMessage.getExtra(), ArticleComment.class));
                } catch (Exception e) {
                    activity.commentList.reload();
                }
                // The input is emptied and its images reset only on success, so a failed send
                // keeps what the user typed.
                activity.commentInput.restoreText("");
                activity.commentInput.refreshImages(true);
                // The reply target goes back to the bare article, so the next comment is not a
                // reply.
                activity.commentInput.setReplyTarget(CuttInputController.ReplyTarget.create("", target.getArticleId(), null, ""));
                ToastUtils.showText(activity, actionMessage.getMessage());
            }
        }).execute();
    }
}
