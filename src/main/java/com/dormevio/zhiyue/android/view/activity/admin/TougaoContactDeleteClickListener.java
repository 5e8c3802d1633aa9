/*
 * Handles the contact delete button by asking for confirmation in a dialog. The dialog shows the
 * contact name currently in the field, and TougaoContactDeleteConfirmListener does the actual
 * removal.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoContactDeleteClickListener implements View.OnClickListener {
    TougaoContactDeleteClickListener(TougaoContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The dialog gets the ask_contact_delete text, the name field's current text and the
        // platform OK label. The confirm listener keeps this listener so that it can reach the
        // activity.
        ConfirmDialog.showConfirm(activity.getActivity(), activity.getLayoutInflater(), activity.getString(R.string.ask_contact_delete), activity.nameView.getText().toString(),
                activity.getString(android.R.string.ok), true, new TougaoContactDeleteConfirmListener(TougaoContactDeleteClickListener.this));
        NBSEventTraceEngine.onClickEventExit();
    }

    final TougaoContactEditActivity activity;
}
