/*
 * On click it opens the preview of the order's item. It then records a tracking event built from
 * the order id, the item id and the shop read source. The holder and the order are bound at
 * construction.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.dormevio.zhiyue.android.view.activity.launcher.OrderPreviewLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemDetailClick implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedAdapter.OrderDetailViewHolder holder;

    final OrderOrderMeta meta;

    ItemDetailClick(OrderPlacedListActivity.OrderPlacedAdapter.OrderDetailViewHolder holder,
            OrderOrderMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The preview opens first. The tracking call then reads getItem() again, so the item must
        // be non-null for both steps.
        OrderPreviewLauncher.openOrderPlacePreview(
                holder.adapter.listActivity.getActivity(),
                meta.getItem());

        // The third argument 0 is passed as given.
        TrackUtils.track(ArticleLinkFactory.create(meta.getOrderId(),
                meta.getItem().getItemId(), 0, ArticleLinkFactory.ReadSource.SHOP));
        NBSEventTraceEngine.onClickEventExit();
    }
}
