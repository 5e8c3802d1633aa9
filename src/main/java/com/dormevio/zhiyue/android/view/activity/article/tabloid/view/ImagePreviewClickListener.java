/*
 * Opens the image viewer for a comment's images when clicked. Each stored URL is rewritten through
 * UrlPrefixes.getImageUrl, sized to the screen width from the application's display metrics, and
 * keeps its place in the array order.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.url.UrlPrefixes;
import com.dormevio.zhiyue.android.view.activity.launcher.ArticleImageViewer;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ImagePreviewClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final String[] imageUrls;

    ImagePreviewClickListener(CommentAdapter commentAdapter, String[] strArr) {
        this.adapter = commentAdapter;
        this.imageUrls = strArr;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        List<String> arrayList = new ArrayList<>(this.imageUrls.length);
        // The adapter's activity must belong to a ZhiyueApplication for this cast to hold.
        ZhiyueApplication zhiyueApplication = (ZhiyueApplication) this.adapter.activity.getApplication();
        for (String e : this.imageUrls) {
            arrayList.add(UrlPrefixes.getImageUrl(e, zhiyueApplication.getDisplayMetrics().widthPixels, 0));
        }
        // The viewer opens at index 0, so with three URLs it shows the first image whichever view
        // was clicked.
        ArticleImageViewer.show(this.adapter.activity, arrayList, 0, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
