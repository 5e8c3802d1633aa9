/*
 * Sends a topic post and handles the outcome. send() shows progress through the activity's
 * handler, uploads the draft's images, then either edits the draft's article or posts a new one.
 * onResult restores the button and hides progress. On success it stores the last selected id and
 * closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.CommentDraftSender;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.CommentSendTask;

import org.apache.http.HttpException;

class PostSendListener implements CommentSendTask.SendResultListener {
    final SubjectPostActivity activity;
    final ZhiyueModel model;
    final TougaoDraft draft;

    PostSendListener(SubjectPostActivity subjectPostActivity, ZhiyueModel zhiyueModel, TougaoDraft tougaoDraft) {
        this.activity = subjectPostActivity;
        this.model = zhiyueModel;
        this.draft = tougaoDraft;
    }

    @Override
    public void onResult(boolean success, ActionMessage actionMessage) {
        // The button and progress are reset on every result, failed ones included, so the user can
        // send again.
        this.activity.postButton.setClickable(true);
        this.activity.showProgress(false);
        if (success && (actionMessage instanceof TougaoActionMessage)) {
            TougaoActionMessage tougaoActionMessage = (TougaoActionMessage) actionMessage;
            TougaoActionMessage.Data data = tougaoActionMessage.getData();
            this.activity.showToast("发布成功");
            this.activity.onPostSuccess(success, actionMessage, data);
            // The id is stored only when more than one item is selected. The last element must be
            // numeric text, since Long.parseLong throws on anything else.
            if (this.activity.selectedItems != null && this.activity.selectedItems.size() > 1) {
                CharSequence charSequence = (CharSequence) this.activity.selectedItems.get(this.activity.selectedItems.size() - 1);
                if (charSequence != null) {
                    this.activity.userSettings.saveLastSelectedId(this.model.getUserId(), Long.parseLong(charSequence.toString()));
                }
            }
            // RESULT_OK tells the caller that the post went through.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finishSelf();
        }
    }

    // Tries up to three times; the exception of the last attempt is rethrown.
    @Override
    public ActionMessage send() throws HttpException, ApiException {
        // Progress is shown through the handler rather than called directly, so the view change
        // runs on the handler's thread.
        this.activity.handler.post(new ShowProgressRunnable(this));
        ActionMessage actionMessage = null;
        int index = 0;
        while (index < 3) {
            try {
                CommentDraftSender commentDraftSender = new CommentDraftSender();
                actionMessage = commentDraftSender.uploadImages(this.model, this.draft.getImages());
                if (actionMessage == null) {
                    // A draft with an item id edits that article with the draft's text. Otherwise
                    // a new article is built from the activity's postContent, with a link URL only
                    // when the draft holds a link.
                    if (StringUtils.isNotBlank(this.draft.getItemId())) {
                        actionMessage = this.model.updateArticle(this.draft.getItemId(), this.draft.getTitle(), new StringBuilder(String.valueOf(this.draft.getPostText())).append(commentDraftSender.contentSuffix).toString(), null, null, null);
                    } else {
                        actionMessage = this.model.postArticle(new StringBuilder(String.valueOf(this.activity.postContent)).append(commentDraftSender.contentSuffix).toString(), commentDraftSender.imageId, "0", this.draft.getTitle(), "", this.draft.getLoc(), this.activity.targetId, 0, null, this.draft.getEntry(), this.draft.getIssueId(), this.activity.extraInfo, this.draft.getItemLink() != null ? this.draft.getItemLink().getLinkUrl() : null);
                    }
                    // A reply with code 0 ends the loop. A null reply or any other code uses up an
                    // attempt; for example, codes 1, 1, 1 return the third reply.
                    if (actionMessage != null && actionMessage.getCode() == 0) {
                        break;
                    }
                }
            } catch (Exception e) {
                // Exceptions from attempts with index 0 and 1 are dropped, and the loop goes on.
                if (index >= 2) {
                    throw e;
                }
            }
            index++;
        }
        return actionMessage;
    }
}
