/*
 * Opens the talent rules page in the internal browser when the rules text on the talent list
 * screen is clicked. It uses the activity's ruleUrl as the address and the talent_rule string as
 * the title.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MasterRuleClickListener implements View.OnClickListener{

    final MasterListActivity activity;

    MasterRuleClickListener(MasterListActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (StringUtils.isNotBlank(activity.ruleUrl)) {
        }
        // ruleUrl is read at click time, so a value set on the activity after onCreateActivity is
        // the one that opens.
        InternalBrowserLauncher.openUrl(activity, activity.ruleUrl, activity.getString(R.string.talent_rule));
        NBSEventTraceEngine.onClickEventExit();
    }
}
