/*
 * Dialog button handler that dismisses and forgets the fragment's confirmDialog, then sends the
 * verification code to the captured number with the captured type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class VoiceCodeConfirmListener implements DialogInterface.OnClickListener {
    final UserRegisterFragment fragment;
    final String text;
    final String type;


    VoiceCodeConfirmListener(UserRegisterFragment fragment, String text, String type) {
        this.fragment = fragment;
        this.text = text;
        this.type = type;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);

        // confirmDialog must be non-null here. It is cleared before the send, so a dialog that
        // sendVerifyCode stores in the field is not overwritten with null.
        fragment.confirmDialog.dismiss();
        fragment.confirmDialog = null;
        fragment.sendVerifyCode(text, type);
    }
}
