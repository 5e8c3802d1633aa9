/*
 * Upgrade button of the VIP limit dialog. When the host activity is still alive, it opens the VIP
 * info screen, dismisses the dialog and finishes the edit activity, so the user leaves the edit
 * screen.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipUpgradeClickListener implements View.OnClickListener {
    VipUpgradeClickListener(ServiceProductEditFragment.VipLimitDialog limitDialog, ServiceProductEditFragment fragment){
        this.dialog = limitDialog;
        this.fragment = fragment;
    }
    final ServiceProductEditFragment.VipLimitDialog dialog;
    final ServiceProductEditFragment fragment;
    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // When the activity is null or finishing, nothing happens and the dialog stays open.
        if (dialog.fragment.getActivity() != null && !dialog.fragment.getActivity().isFinishing()) {
            // The VIP screen is started before the host is finished, so a live activity is still
            // available to start it from.
            VipInfoActivityV2.start(dialog.fragment.getActivity());
            dialog.dismiss();
            dialog.fragment.getActivity().finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
