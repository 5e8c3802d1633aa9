/*
 * Click handler for a product inside a special block of the service home list. It opens the
 * service detail screen for the product id and logs a clip tracking event tied to the block's clip
 * id. The tracing agents' enter and exit calls wrap that work.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpecialProductClickListener implements View.OnClickListener {

    final SpCallHomeSpecial.DataEntity.ProductListEntity entity;
    final int position;
    final ServiceProviderFragment.SpecialHolder holder;

    SpecialProductClickListener(ServiceProviderFragment.SpecialHolder holder, SpCallHomeSpecial.DataEntity.ProductListEntity entity, int position) {
        this.holder = holder;
        this.entity = entity;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ServiceDetailInfoActivity.start(this.holder.fragment.activity, null, entity.getProductId());
        // holder.clipId identifies the block as the event source, and position + 1 makes the first
        // product (index 0) count as 1.
        TrackUtils.logEvent(ArticleLinkFactory.clipEvent(this.holder.clipId, entity.getProductId(), position + 1,
                ArticleLinkFactory.ServiceType.CALL_SERVICE));
        NBSEventTraceEngine.onClickEventExit();
    }
}
