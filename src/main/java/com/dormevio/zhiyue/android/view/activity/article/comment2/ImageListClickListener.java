/*
 * Opens the image viewer on a list of images given at construction, always starting at the first
 * one, index 0. The holder is used only to reach the adapter's activity as the launch context. The
 * other viewer options are passed as null and false, as in the other image listeners.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentAdapter.CommentHolder;
import com.dormevio.zhiyue.android.view.activity.launcher.ArticleImageViewer;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ImageListClickListener implements View.OnClickListener {
    final List images;
    final CommentHolder commentHolder;

    ImageListClickListener(CommentHolder holder, List list) {
        this.commentHolder = holder;
        this.images = list;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ArticleImageViewer.open(this.commentHolder.commentAdapter.activity, this.images, 0, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
