/*
 * On click it picks an image URL from the order's first product and loads it at 100 by 100 through
 * the application's bitmap loader. The loader targets a fresh ImageView created just for this
 * request. ShareImageCallback then opens the share dialog with the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductImageClick implements View.OnClickListener {

    final OrderPlacedListActivity.OrderPlacedAdapter.OrderDetailViewHolder holder;

    final OrderOrderMeta meta;

    ProductImageClick(OrderPlacedListActivity.OrderPlacedAdapter.OrderDetailViewHolder holder,
            OrderOrderMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The URL stays empty when there are no products. ShareImageCallback turns a null bitmap
        // into the launcher icon.
        String imageUrl = "";
        if (meta.getProducts() != null && meta.getProducts().size() > 0) {
            // The first list element is cast to OrderProductCountMeta, so any other element type
            // fails here.
            OrderProductCountMeta o = (OrderProductCountMeta) meta.getProducts().get(0);
            // Only the first image of the first product is used; the URL stays empty without images.
            if (o.getImages() != null && o.getImages().length > 0) {
                imageUrl = o.getImages()[0];
            }
        }

        ((ZhiyueApplication) holder.adapter.listActivity.getApplication())
                .getBitmapLoader().loadBitmap(imageUrl, 100, 100,
                        new ImageView(holder.adapter.listActivity.getActivity()),
                        new ShareImageCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
