/*
 * Opens the customer comment screen for one product using the count meta given to the constructor
 * instead of the one inside productMeta. It also passes that product's review meta, the list
 * activity's order id and 0.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductCountReviewClickListener implements View.OnClickListener {

    /**
     * Used in place of productMeta's own count meta; the two need not be the same object.
     */
    final OrderProductCountMeta countMeta;
    final ProductExtMeta productMeta;
    final OrderProductCommentListActivity activity;

    ProductCountReviewClickListener(OrderProductCommentListActivity activity, OrderProductCountMeta countMeta, ProductExtMeta productMeta) {
        this.activity = activity;
        this.countMeta = countMeta;
        this.productMeta = productMeta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The review meta is still read from productMeta when the click happens.
        ProductCommentCustomerActivity.open(activity.getActivity(), countMeta, productMeta.getProductReviewMeta(), activity.orderId,
                0);
        NBSEventTraceEngine.onClickEventExit();
    }

}
