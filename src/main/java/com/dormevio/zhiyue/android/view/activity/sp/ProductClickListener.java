/*
 * Click handler for a product in a topic block of the service home list. It opens the service
 * detail screen for the product id and logs a home page tracking event for that product. The
 * tracing agents' enter and exit calls wrap that work.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductClickListener implements View.OnClickListener {
    final ServiceProviderFragment.TopicHolder holder;
    final SpCallHomeTopic.DataEntity.ProductListEntity entity;
    final int position;

    ProductClickListener(ServiceProviderFragment.TopicHolder holder, SpCallHomeTopic.DataEntity.ProductListEntity entity, int position) {
        this.holder = holder;
        this.entity = entity;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The same product id feeds both the detail screen and the event. The event records
        // position + 1, so the first product (index 0) is logged as 1.
        ServiceDetailInfoActivity.start(this.holder.fragment.activity, null, entity.getProductId());
        TrackUtils.logEvent(ArticleLinkFactory.pageEvent(ArticleLinkFactory.PageType.HOME_PAGE, entity.getProductId(), position + 1,
                ArticleLinkFactory.ServiceType.CALL_SERVICE));
        NBSEventTraceEngine.onClickEventExit();
    }
}
