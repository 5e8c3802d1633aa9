/*
 * Handles a tap on a dialog choice: index 0 confirms through the activity, and every tap dismisses
 * the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DialogClickListener implements DialogInterface.OnClickListener {
    final SubjectPostActivity activity;

    DialogClickListener(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        switch (which) {
            // A value of 0 means the first item of a list dialog; the DialogInterface button
            // constants are negative and fall through to the dismiss.
            case 0:
                this.activity.onDialogConfirmed();
                break;
        }
        dialog.dismiss();
    }
}
