/*
 * Click handler for a provider entry in a topic block. For topic type 5 it forwards the click to
 * the given image view, so that view's own click handling runs. Any other type opens the
 * provider's user profile by its app customer id.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderClickListener implements View.OnClickListener {
    final ServiceProviderFragment.TopicHolder holder;
    final int type;
    final ImageView imageView;
    final SpCallHomeTopic.DataEntity.ProviderListEntity entity;

    ProviderClickListener(ServiceProviderFragment.TopicHolder holder, int type, ImageView imageView,
                          SpCallHomeTopic.DataEntity.ProviderListEntity entity) {
        this.holder = holder;
        this.type = type;
        this.imageView = imageView;
        this.entity = entity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // performClick runs whatever listener is set on imageView, so the type 5 behaviour depends
        // on how that view was wired. The type is fixed at construction.
        if (type == 5) {
            imageView.performClick();
        } else {
            UserProfileLauncher.startUserProfile(holder.fragment.getActivity(), this.entity.getAppCustomerId(), false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
