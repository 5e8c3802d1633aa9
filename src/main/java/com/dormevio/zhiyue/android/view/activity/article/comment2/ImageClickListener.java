/*
 * Opens the image viewer on one image of a comment, starting at the position fixed when the
 * listener was made. The full URL list comes from the image holder, so the viewer gets the other
 * images too; the remaining viewer options are passed as null and false.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentAdapter.ImageHolder;
import com.dormevio.zhiyue.android.view.activity.launcher.ArticleImageViewer;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageClickListener implements View.OnClickListener {
    final ImageHolder imageHolder;
    final int position;

    ImageClickListener(ImageHolder holder, int position) {
        this.imageHolder = holder;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ArticleImageViewer.open(this.imageHolder.commentAdapter.activity, this.imageHolder.imageUrls, this.position, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
