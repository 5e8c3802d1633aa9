/*
 * On confirm, starts a new SubmitTask built from this listener and its activity, text and callback
 * fields. The task runs with an empty Void parameter array.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.view.async.ActionTask;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 确认后执行后台任务的回调
 *
 */
@NBSInstrumented
class SubmitClickListener implements ConfirmDialog.ConfirmListener {

	final TougaoPreviewActivity activity;
	final String text;
	final ActionTask.ShareResultCallback callback;

	SubmitClickListener(TougaoPreviewActivity activity, String text,
			ActionTask.ShareResultCallback callback) {
		this.activity = activity;
		this.text = text;
		this.callback = callback;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VdsAgent.onClick(this, v);
		SubmitTask task = new SubmitTask(this);
		
		Void[] params = new Void[0];
		// An AsyncTask goes through NBSAsyncTaskInstrumentation.execute, and anything else calls
		// execute directly; either way a new task starts on each click.
		if(!(task instanceof AsyncTask)){
		    task.execute(params);
		}else{
		    NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
