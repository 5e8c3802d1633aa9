/*
 * Click handler that opens the user profile of the provider bound at construction. It passes the
 * fragment's activity, the provider's app customer id and false to
 * UserProfileLauncher.openProfile.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderChatClickListener
        implements android.view.View.OnClickListener {

    final ServiceAroundFragment fragment;
    final ProviderMeta provider;

    ProviderChatClickListener(ServiceAroundFragment fragment, ProviderMeta providermeta) {
        this.fragment = fragment;
        provider = providermeta;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The trace-engine enter and exit calls wrap the handler body, and VdsAgent is told of the
        // click before the profile opens.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // getActivity() is read at click time and returns null if the fragment is no longer
        // attached.
        UserProfileLauncher.openProfile(fragment.getActivity(), provider.getApp_customer_id(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
