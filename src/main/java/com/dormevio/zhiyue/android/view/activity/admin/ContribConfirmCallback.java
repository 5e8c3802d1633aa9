/*
 * Confirms a contribution when its draft is sent. postDraft builds the body from the post text
 * plus one image marker per image and calls confirmContrib on the activity's model. It then
 * returns that call's ActionMessage to the caller.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.task.CommentSendTask;

import java.util.List;

import org.apache.http.HttpException;

class ContribConfirmCallback implements CommentSendTask.SendResultListener {

    final PublishActivity activity;
    final ArticleDraft draft;

    ContribConfirmCallback(PublishActivity activity, ArticleDraft draft) {
        this.activity = activity;
        this.draft = draft;
    }

    @Override
    public void onUploadResult(boolean success, ActionMessage result) {
        //此处什么也不要做，都在postDraft里做了
    }

    @Override
    public ActionMessage postDraft() throws HttpException, ApiException {
        // The cast requires the draft to be an ArticlePostDraft; any other ArticleDraft type
        // throws ClassCastException here.
        ArticlePostDraft draftImpl = (ArticlePostDraft) draft;
        List<ImageDraftImpl> images = draftImpl.getImages();
        String imgStr = "";
        // Each image adds a marker line after the post text; for example, paths a.jpg and b.jpg
        // give "[image=a.jpg]\n[image=b.jpg]\n". A null or empty list adds nothing.
        if (images != null)
            for (ImageDraftImpl image : images)
                imgStr += ("[image=" + image.getPath() + "]\n");

        ActionMessage resultMessage = null;
        // HttpException and ApiException from confirmContrib pass straight through to the caller
        // as declared.
        resultMessage = activity.zhiyueModel.confirmContrib(draftImpl.getContribId(),
                draftImpl.getClipId(), draftImpl.getTitle(),
                draftImpl.getPostText() + imgStr,
                draftImpl.getNote(), draftImpl.getTagId());
        return resultMessage;
    }
}
