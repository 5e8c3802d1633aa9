/*
 * Shows the reply notice on the fragment reached through the callback, with its text chosen by the
 * message type code.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

class MsgTypeRunnable implements Runnable {
    final AppCountsCallback callback;
    final String msgType;

    MsgTypeRunnable(AppCountsCallback msgTypeCallback, String msgType) {
        this.callback = msgTypeCallback;
        this.msgType = msgType;
    }

    @Override
    public void run() {
        this.callback.fragment.replyView.setVisibility(View.VISIBLE);
        // Codes 11 to 14 each get their own text. Any other code, null included, makes the view
        // visible with whatever text it already had.
        if ("11".equals(this.msgType)) {
            this.callback.fragment.replyView.setText("有人赞了你的话题动态");
        } else if ("12".equals(this.msgType)) {
            this.callback.fragment.replyView.setText("有人评论了你的话题动态");
        } else if ("13".equals(this.msgType)) {
            this.callback.fragment.replyView.setText("有人赞了你的评论");
        } else if ("14".equals(this.msgType)) {
            this.callback.fragment.replyView.setText("有人回复了你的评论");
        }
    }
}
