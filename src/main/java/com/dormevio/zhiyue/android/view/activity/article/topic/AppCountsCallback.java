/*
 * Passes new-message notices from AppCountsManager to the topic fragment. Each notice type is
 * wrapped in a MsgTypeRunnable together with this callback and posted to the activity's UI thread,
 * which updates the reply banner there.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.model.manager.AppCountsManager;

/**
 * 消息通知
 */
class AppCountsCallback implements AppCountsManager.NewMsgCallback {
    /**
     * Receives new-message notices and passes them to the UI thread to update the reply banner.
     */
    final TopicMainFragment fragment;

    AppCountsCallback(TopicMainFragment topicMainFragment) {
        this.fragment = topicMainFragment;
    }

    @Override
    public void msgType(String msgType) {
        // The notice is dropped when the activity is gone or finishing, so no UI work runs on a
        // dead screen.
        if (this.fragment.activity != null && !this.fragment.activity.isFinishing()) {
            this.fragment.activity.runOnUiThread(new MsgTypeRunnable(this, msgType));
        }
    }
}
