/*
 * Turns the result of a block-author task into a toast. The success message appears only when
 * there was no exception, an action message came back, and its code is 0. Every other outcome
 * shows the same failure message.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.action.UserBlockTask;

class BlockAuthorCallback implements UserBlockTask.Callback {
    final TougaoPreviewActivity.ArticleActionHandler holder;

    BlockAuthorCallback(TougaoPreviewActivity.ArticleActionHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onBlockResult(UserBlockTask.Result user) {

        // Tested first so that getCode is never called on a null message.
        if (user.exception != null || user.actionMessage == null) {
            ToastUtils.show(holder.activity.getActivity(), "屏蔽失败。请稍后重试。");
            return;
        }

        if ((user.actionMessage.getCode() == 0)) {
            ToastUtils.show(holder.activity.getActivity(), "屏蔽成功。你不会再看到该作者的帖子。");
        } else {
            ToastUtils.show(holder.activity.getActivity(), "屏蔽失败。请稍后重试。");
        }
    }
}
