/*
 * List-dialog listener that maps the chosen index to the fragment: 0 calls visit, 1 calls share
 * and 2 calls delete. Any other index runs no action. The dialog is dismissed after every choice,
 * once the fragment action has returned.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TougaoDialogClickListener implements DialogInterface.OnClickListener {

    final BaseTougaoFragment fragment;

    TougaoDialogClickListener(BaseTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        switch (which) {
            case 0:
                fragment.visit();
                break;
            case 1:
                fragment.share();
                break;
            case 2:
                fragment.delete();
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
