/*
 * Turns on the post screen's progress display when run; PostSendListener.send() posts it to the
 * activity's handler.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

class ShowProgressRunnable implements Runnable {
    final PostSendListener listener;

    ShowProgressRunnable(PostSendListener postSendListener) {
        this.listener = postSendListener;
    }

    @Override
    public void run() {
        this.listener.activity.showProgress(true);
    }
}
