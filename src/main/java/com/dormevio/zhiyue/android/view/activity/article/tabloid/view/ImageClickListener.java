/*
 * Opens the image viewer for a comment's pictures when the adapter's "view N images" text is
 * tapped. Each image entry becomes a URL sized for the screen width, kept in the same order, and
 * the viewer starts at the first image.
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
class ImageClickListener implements View.OnClickListener {
    final TabloidCommentAdapter adapter;
    final String[] images;

    ImageClickListener(TabloidCommentAdapter adapter, String[] images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // Sized to the image count, since each entry yields exactly one URL.
        List<String> urls = new ArrayList<>(images.length);
        // The cast requires the host's application object to be a ZhiyueApplication.
        ZhiyueApplication app = (ZhiyueApplication) adapter.activity.getApplication();
        for (String img : images) {
            // The display width in pixels is read per entry and passed so each URL requests an
            // image as wide as the screen.
            urls.add(UrlPrefixes.getImageUrl(img, app.getDisplayMetrics().widthPixels, 0));
        }
        //触发大图浏览
        ArticleImageViewer.show(adapter.activity, urls, 0,
                null, null,
                null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
