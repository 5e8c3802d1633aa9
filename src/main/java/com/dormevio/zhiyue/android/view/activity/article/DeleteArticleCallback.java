/*
 * Handles the result of an article delete request. It hides the progress bar, then shows an error,
 * shows the server's message, or on success marks the activity deleted, toasts and finishes it.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.action.ArticleShareHelper;

class DeleteArticleCallback implements ArticleShareHelper.ShareResultCallback {
    final ArticleForumActivity.ActionHost host;

    DeleteArticleCallback(ArticleForumActivity.ActionHost actionHost) {
        this.host = actionHost;
    }

    @Override // com.dormevio.zhiyue.android.view.action.ArticleShareHelper.ShareResultCallback
    public void onBegin() {
        this.host.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    @Override // com.dormevio.zhiyue.android.view.action.ArticleShareHelper.ShareResultCallback
    public void handle(Exception e, ActionMessage result) {
        this.host.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        // An exception or a missing result goes through showError; a non-zero code shows the
        // result's own message and leaves the activity open.
        if (e != null || result == null) {
            ToastUtils.showError(this.host.activity.getActivity(), e);
        } else if (result.getCode() != 0) {
            ToastUtils.showToast(this.host.activity.getActivity(), result.getMessage());
        } else {
            // The deleted flag is set before finish, so it is already true while the activity
            // finishes.
            this.host.activity.deleted = true;
            ToastUtils.showToast(this.host.activity.getActivity(), "删除成功");
            this.host.activity.finish();
        }
    }
}
