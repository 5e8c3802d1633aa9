/*
 * Publishes a new article draft. postDraft first uploads the draft's images through a
 * CommentDraftSender. It then posts the article using the draft's fields plus the clip id and note
 * of the activity's selectedClip. onUploadResult reports only failures, as a notice naming the
 * draft's title.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.service.draft.CommentDraftSender;
import com.dormevio.zhiyue.android.view.task.CommentSendTask;

import org.apache.http.HttpException;

class DraftUploadCallback implements CommentSendTask.SendResultListener {

    final PublishActivity activity;
    final ArticleDraft draft;

    DraftUploadCallback(PublishActivity activity, ArticleDraft draft) {
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public void onUploadResult(boolean success, ActionMessage result) {
        if (!success) {
            String text = draft.getTitle();
            // Titles longer than 10 characters are cut for the notice; a 14-character title shows
            // its first 10 characters and then "...", and a 10-character title stays whole.
            if (text.length() > 10)
                text = text.substring(0, 10) + "...";
            activity.notice(String.format(activity.getString(R.string.error_upload_failed), text));
        }

    }

    @Override
    public ActionMessage postDraft() throws HttpException, ApiException {
        ActionMessage resultMessage = null;
        // A new sender is made for each post, so the content suffix and image id come from this
        // upload alone.
        CommentDraftSender sender = new CommentDraftSender();
        ActionMessage r = sender.uploadImages(activity.zhiyueModel, draft.getImages());
        // A null result means the images went up. contentSuffix and imageId are read from the sender
        // only after uploadImages. Otherwise that message is returned and nothing is posted.
        if (r == null)
            resultMessage = activity.zhiyueModel
                    .postArticle(draft.getPostText() + sender.contentSuffix,
                            sender.imageId, activity.selectedClip.getClipId(),
                            draft.getTitle(), activity.selectedClip.getNote(),
                            draft.getLoc(), draft.getTarget(), 0,
                            draft.getTagId(), draft.getEntry());
        else
            resultMessage = r;
        return resultMessage;
    }
}
