/*
 * Click handler that opens ServiceMapLocationActivity for the bound provider, passing its name and
 * the latitude and longitude read from the clicked view. The view must carry both coordinate tags
 * before it is clicked.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceMapLocationActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderMapClickListener
        implements android.view.View.OnClickListener {

    final ServiceAroundFragment fragment;
    final ProviderMeta provider;

    ProviderMapClickListener(ServiceAroundFragment fragment, ProviderMeta providermeta) {
        this.fragment = fragment;
        provider = providermeta;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The coordinates are stored as string tags on the view
        String lat = (String) view.getTag(R.drawable.icon_article);
        // Both tags are keyed by drawable resource ids. Double.parseDouble turns "31.23" into
        // 31.23, but throws NullPointerException for a missing tag and NumberFormatException for
        // non-numeric text.
        String lng = (String) view.getTag(R.drawable.icon_ask);
        // getActivity() is read at click time, so it is the fragment's current host.
        ServiceMapLocationActivity.launch(fragment.getActivity(), provider.getName(), Double.parseDouble(lat), Double.parseDouble(lng));
        NBSEventTraceEngine.onClickEventExit();
    }
}
