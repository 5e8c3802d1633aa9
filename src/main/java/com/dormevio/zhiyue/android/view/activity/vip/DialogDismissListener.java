/*
 * Dialog button handler that records the click and then clears the fragment's confirmDialog
 * reference, so later code finds no dialog stored; it does not dismiss the dialog itself.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final UserRegisterFragment fragment;


    DialogDismissListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);

        fragment.confirmDialog = null;
    }
}
