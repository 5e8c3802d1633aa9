/*
 * Click handler on a product in the comment list that opens the customer comment screen with the
 * product's count and review metas, the list activity's order id and 0.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.ProductExtMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductReviewClickListener implements View.OnClickListener {

    final ProductExtMeta productMeta;
    final OrderProductCommentListActivity activity;

    ProductReviewClickListener(OrderProductCommentListActivity activity, ProductExtMeta productMeta) {
        this.activity = activity;
        this.productMeta = productMeta;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The activity is reached through getActivity on the list activity, and orderId is read
        // from it when the click happens.
        ProductCommentCustomerActivity.open(activity.getActivity(), productMeta.getOrderProductCountMeta(), productMeta.getProductReviewMeta(),
                activity.orderId, 0);
        NBSEventTraceEngine.onClickEventExit();
    }

}
