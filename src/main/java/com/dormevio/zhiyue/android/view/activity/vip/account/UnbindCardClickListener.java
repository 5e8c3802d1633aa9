/*
 * Starts card unbinding on MyCardActivity. For a user with a non-blank phone, it shows a
 * ConfirmDialog with the unbind_card_confirm message and OK and cancel buttons. The confirm action
 * is an UnbindConfirmClickListener that holds this listener. With a blank phone no dialog appears.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnbindCardClickListener implements View.OnClickListener {

    final MyCardActivity activity;

    UnbindCardClickListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        if (((ZhiyueApplication) activity.getApplicationContext()).getUserManager().isUserAnonymous()) {
            activity.finish();
        }
        if (StringUtils.isNotBlank(((ZhiyueApplication) activity.getApplicationContext()).getUserManager().getUser()
                .getPhone())) {
            // Passing this to UnbindConfirmClickListener lets the confirm action reach the same
            // activity through this listener's activity field.
            ConfirmDialog.show(activity.getActivity(), activity.getLayoutInflater(),
                    activity.getString(R.string.unbind_card_confirm), null, activity.getString(R.string.btn_ok),
                    activity.getString(R.string.btn_cancel), true, new UnbindConfirmClickListener(this), null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
