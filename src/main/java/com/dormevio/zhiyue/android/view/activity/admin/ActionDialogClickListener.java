/*
 * Passes a click on a three-item list dialog to the matching BaseTougaoActivity method by index,
 * then dismisses the dialog whatever the index was.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 按选中的列表项执行对应操作后关闭对话框
 *
 */
class ActionDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final BaseTougaoActivity activity;

    ActionDialogClickListener(BaseTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // Indexes 0, 1 and 2 map to the first, second and third item in order; any other index
        // runs no action, but the dialog is still dismissed below.
        switch (which) {
            case 0:
                activity.selectFirstItem();
                break;
            case 1:
                activity.selectSecondItem();
                break;
            case 2:
                activity.selectThirdItem();
                break;
        }
        dialog.dismiss();
    }

}
