/*
 * Receives the loaded sender and opens a private chat with that user's name and the hot
 * recommendation's sender id; a failed or empty load is ignored, and onBeginLoad does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingHelper;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;

class PrivateChatUserHandler implements UserLoadTask.Callback {
    final PrivateChatClickListener parent;

    PrivateChatUserHandler(PrivateChatClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBeginLoad() {

    }

    @Override
    public void handle(Exception ex, User result) {
        // No error is shown when the load fails.
        if (ex == null && result != null) {
            ChattingHelper.startPrivateChatting(
                    parent.activity,
                    result.getName(),
                    parent.message.getHotRecommend()
                            .getSendUserId());
        }
    }
}
