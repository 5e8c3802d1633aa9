/*
 * Confirm-dialog listener that, on each confirm click, builds a new ArticleClickTask and starts
 * it. It passes itself to the task, which can then reach the frame, text and share callback stored
 * here.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.view.action.ArticleShareHelper;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleTaskClickListener implements ConfirmDialog.ConfirmListener {
    final ArticleActivityFrame frame;
    /**
     * The frame, text and share callback are set once in the constructor. The task reaches them
     * through its reference to this listener.
     */
    final String text;
    final ArticleShareHelper.ShareResultCallback shareCallback;

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ArticleClickTask task = new ArticleClickTask(this);
        Void[] params = new Void[0];
        // AsyncTask instances are started through the tracing wrapper's execute with an empty
        // parameter array. The direct execute branch covers a task that is not an AsyncTask.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    ArticleTaskClickListener(ArticleActivityFrame frame, String text, final ArticleShareHelper.ShareResultCallback callback) {
        this.frame = frame;
        this.text = text;
        this.shareCallback = callback;
    }
}
