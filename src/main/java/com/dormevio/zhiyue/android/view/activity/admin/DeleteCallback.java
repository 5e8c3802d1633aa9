/*
 * Handles the result of a delete started from the preview page's more-action dialog. It shows the
 * activity's progress bar when the action begins and hides it when the result arrives. On success
 * it marks the activity as deleted and finishes it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.async.ActionTask;

/**
 * 删除结果的回调，成功后关闭页面
 *
 */
class DeleteCallback implements ActionTask.ShareResultCallback {

    final TougaoPreviewActivity.MoreActionDialog dialogHolder;

    DeleteCallback(TougaoPreviewActivity.MoreActionDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onBegin() {
        // The progress bar shows while the delete runs.
        dialogHolder.activity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception exception, ActionMessage msg) {
        dialogHolder.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        // An exception or a missing message shows an error toast, and a nonzero code shows the
        // server's message and leaves the page open; only code 0 counts as success.
        if (exception != null || msg == null) {
            ToastUtils.showError(dialogHolder.activity.getActivity(), exception);
        } else if (msg.getCode() != 0) {
            ToastUtils.showToast(dialogHolder.activity.getActivity(), msg.getMessage());
        } else {
            dialogHolder.activity.deleted = true;
            ToastUtils.showToast(dialogHolder.activity.getActivity(), "删除成功");
            dialogHolder.activity.finish();
        }
    }

}
