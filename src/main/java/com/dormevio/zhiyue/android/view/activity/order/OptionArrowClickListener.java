/*
 * Starts the arrow animation for a product row's option toggle. The state change itself happens
 * later, in OptionArrowAnimationListener, when the animation ends. Which animation runs depends on
 * whether this row's product is the one currently expanded.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OptionArrowClickListener implements View.OnClickListener {
    private final ShopProductListActivity.ProductHolder holder;
    private final OrderProductMeta meta;
    private final Animation showAnimation;
    private final Animation hideAnimation;

    OptionArrowClickListener(ShopProductListActivity.ProductHolder holder, OrderProductMeta meta, Animation showAnimation, Animation hideAnimation) {
        this.holder = holder;
        this.meta = meta;
        this.showAnimation = showAnimation;
        this.hideAnimation = hideAnimation;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Uses the same identity test as the end listener, but before the switch: an expanded row
        // runs showAnimation and a collapsed one runs hideAnimation, as passed in.
        if (holder.shopActivity.expandedProduct == meta) {
            holder.optionArrow.startAnimation(showAnimation);
        } else {
            holder.optionArrow.startAnimation(hideAnimation);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
