/*
 * Performs the actual upload for a post task. Images go first through CommentDraftSender, then the
 * text either updates an existing article or posts a new one. onSubmitted then removes the draft
 * on success, or marks it state 3 on failure and shows any failure message.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.error.ApiErrors;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.service.draft.CommentDraftSender;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.async.TougaoPostTask;

import org.apache.http.HttpException;

/**
 * 实际提交投稿信息的回调
 *
 */
class TougaoSubmitCallback implements TougaoPostTask.Submitter {

    final TougaoPreviewActivity activity;

    TougaoSubmitCallback(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public ActionMessage submit() throws HttpException, ApiErrors.DataParserException {
        CommentDraftSender draftSender = new CommentDraftSender();
        // A non-null message from the image upload is returned as is and no article call is made;
        // only a null result lets the text go out.
        ActionMessage msg = draftSender.uploadImages(activity.zhiyueModel, activity.draft.getImages());
        if (msg == null) {
            // The sender's contentSuffix is read after uploadImages and appended to the post text
            // in both branches.
            String postArticleText = activity.draft.getPostText() + draftSender.contentSuffix;
            // A non-blank item id selects updateArticle with that id; a blank or null one selects
            // postArticleWithLink.
            if (StringUtils.isNotBlank(activity.draft.getItemId())) {
                String contactName = null;
                String contactAddr = null;
                String contactPhone = null;
                // The contact fields stay null when the draft has no contact, and the link stays
                // null when it has no item link.
                if (activity.draft.getContact() != null) {
                    contactName = activity.draft.getContact().getName();
                    contactAddr = activity.draft.getContact().getAddress();
                    contactPhone = activity.draft.getContact().getPhone();
                }

                msg = activity.zhiyueModel.updateArticle(activity.draft.getItemId(), activity.draft.getTitle(),
                        activity.draft.getPostText() + draftSender.contentSuffix,
                        ((activity.draft.getItemLink() == null) ? null : activity.draft.getItemLink().getLinkUrl()), contactName,
                        contactAddr, contactPhone);
            } else {
                // The new post uses the sender's imageId from the upload, the activity's clipId,
                // and a flag of 1 or 0 from isDraftFlagged.
                msg = activity.zhiyueModel.postArticleWithLink(postArticleText, draftSender.imageId, "0", activity.draft.getTitle(),
                        null, null, activity.clipId, activity.draft.getTagInfoId(), activity.isDraftFlagged(activity.draft) ? 1 : 0, activity.draft.getTagId(),
                        activity.draft.getEntry(), activity.draft.getIssueId(), ((activity.draft.getItemLink() == null) ? null : activity.draft.getItemLink().getLinkUrl()));
            }
        }
        return msg;
    }

    @Override
    public void onSubmitted(boolean success, ActionMessage msg) {
        if (success) {
            activity.draftStore.removeDraft(activity.clipId);
            if (msg instanceof TougaoActionMessage) {
                // The result flag is set only when the message is a TougaoActionMessage whose
                // result equals 1.
                if (((TougaoActionMessage) msg).result == 1) {
                    activity.publishState.setResultFlag(true);
                }
            }
        } else {
            activity.draftStore.setDraftState(3, activity.clipId);
            // A blank failure message shows nothing.
            if (StringUtils.isNotBlank(msg.getMessage())) {
                activity.showMessage(msg.getMessage());
            }
        }

    }

}
