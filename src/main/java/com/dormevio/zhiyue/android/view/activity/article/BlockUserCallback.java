/*
 * Reports a user-block task's outcome as a toast on the host activity: either a failure message or
 * a success message.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.action.UserBlockTask;

class BlockUserCallback implements UserBlockTask.Callback {
    final ArticleForumActivity.ActionHost host;

    BlockUserCallback(ArticleForumActivity.ActionHost actionHost) {
        this.host = actionHost;
    }

    @Override // com.dormevio.zhiyue.android.view.action.UserBlockTask.Callback
    public void onBlockResult(UserBlockTask.Result result) {
        // An exception, a missing action message or a non-zero code each count as failure; success
        // needs code 0 and no exception.
        if (result.exception != null || result.actionMessage == null || result.actionMessage.getCode() != 0) {
            ToastUtils.showToast(this.host.activity.getActivity(), "屏蔽失败。请稍后重试。");
        } else {
            ToastUtils.showToast(this.host.activity.getActivity(), "屏蔽成功。你不会再看到该作者的帖子。");
        }
    }
}
