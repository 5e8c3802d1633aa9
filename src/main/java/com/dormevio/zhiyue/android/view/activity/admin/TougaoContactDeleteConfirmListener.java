/*
 * Runs once contact deletion is confirmed. It closes the contact editor with an OK result built
 * from false and three empty strings, the same shape a save uses but with false in place of true.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoContactDeleteConfirmListener implements ConfirmDialog.ConfirmListener {
    TougaoContactDeleteConfirmListener(TougaoContactDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The activity is reached through the click listener that created this one.
        owner.activity.setResult(Activity.RESULT_OK, owner.activity.buildResult(Boolean.valueOf(false), "", "", ""));
        owner.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

    final TougaoContactDeleteClickListener owner;
}
