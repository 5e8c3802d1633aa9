/*
 * Opens the image viewer on a given image list at a chosen start index. It combines the list
 * handling of ImageListClickListener with the fixed position of ImageClickListener. The holder
 * supplies only the adapter's activity as the launch context, and the index is passed through
 * without a range check here.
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
class IndexedImageClickListener implements View.OnClickListener {
    final List images;
    final int position;
    final CommentHolder commentHolder;

    IndexedImageClickListener(CommentHolder holder, List images, int position) {
        this.commentHolder = holder;
        this.images = images;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ArticleImageViewer.open(this.commentHolder.commentAdapter.activity, this.images, this.position, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
