/*
 * Confirm-dialog listener that shares a post once the user agrees. It registers a ShareCallback on
 * the activity's share manager and builds the title and image list from the post data. It wraps
 * them in a ShareArticleInfo and hands that to a ShareHelper bound to hostActivity, choosing the
 * target from the activity's shareType. Returning from the share app goes through
 * BackActivityListener.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItem;
import com.dormevio.zhiyue.android.view.activity.community.ShareArticleInfo;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ShareClickListener implements ConfirmDialog.ConfirmListener {
    final SubjectPostActivity activity;
    /**
     * The activity passed to ShareHelper in place of the post activity.
     */
    final Activity hostActivity;
    final TougaoActionMessage.Data shareData;
    /**
     * Goes into the share info and, through ShareCallback, into the share record request.
     */
    final String targetId;

    ShareClickListener(SubjectPostActivity subjectPostActivity, String targetId, TougaoActionMessage.Data data, Activity activity) {
        this.activity = subjectPostActivity;
        this.targetId = targetId;
        this.shareData = data;
        this.hostActivity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Registered before sharing starts so the manager's callbacks reach this flow. Each click
        // replaces it with a new callback.
        this.activity.shareSNSManager.setShareListener(new ShareCallback(this));
        // A blank image id shares without images.
        List multimedias = StringUtils.isNotBlank(this.shareData.getImageId()) ? CommunityItem.toImageList(this.shareData.getImageId()) : null;
        String shareTitle = this.shareData.getTitle();
        // A title of "Spring" becomes "Spring——" followed by the app name. A blank title uses the
        // user's name followed by "的动态——" and the app name.
        if (StringUtils.isBlank(shareTitle)) {
            shareTitle = this.activity.zhiyueApplication.getZhiyueModel().getUser().getName() + "的动态——" + this.activity.zhiyueApplication.getAppName();
        } else {
            shareTitle = shareTitle + "——" + this.activity.zhiyueApplication.getAppName();
        }
        ShareArticleInfo item = new ShareArticleInfo("", shareTitle, this.shareData.getArticleId(), this.shareData.getItemId(), this.targetId, 0, this.shareData.getCuttURL(), multimedias, null, this.activity.zhiyueApplication.getSettings().getShareOption());
        BackActivityListener listener = new BackActivityListener(this);
        ShareHelper shareHelper = new ShareHelper(this.hostActivity, this.activity.zhiyueApplication, item, 0, listener, null, 1, null);
        // shareType 0 and 1 both call shareToWX, with true and false, 2 calls shareToQQ and 3
        // calls shareToWeibo. Any other value starts no share, though the callbacks are already
        // registered.
        switch (this.activity.shareType) {
            case 0:
                shareHelper.shareToWX(true);
                break;
            case 1:
                shareHelper.shareToWX(false);
                break;
            case 2:
                shareHelper.shareToQQ();
                break;
            case 3:
                shareHelper.shareToWeibo();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
