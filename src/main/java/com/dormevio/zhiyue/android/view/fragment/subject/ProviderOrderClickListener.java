/*
 * Click handler for a provider list row. It passes the fragment, the clicked view, the holder's
 * telephone field and the provider to ServiceAroundFragment.onProviderItemClick. The holder and
 * provider are captured when the listener is created, so a click acts on the row this listener was
 * bound to.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.listeners.ProviderListAdapter;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderOrderClickListener
        implements android.view.View.OnClickListener {

    final ServiceAroundFragment fragment;
    final ProviderListAdapter.ProviderViewHolder item;
    final ProviderMeta provider;

    ProviderOrderClickListener(ServiceAroundFragment fragment, ProviderListAdapter.ProviderViewHolder holder, ProviderMeta providermeta) {
        this.fragment = fragment;
        item = holder;
        provider = providermeta;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // item.telephone is read at click time, not at construction, so it holds whatever the
        // holder's field refers to when the click happens.
        ServiceAroundFragment.onProviderItemClick(fragment, view, item.telephone, provider);
        NBSEventTraceEngine.onClickEventExit();
    }
}
