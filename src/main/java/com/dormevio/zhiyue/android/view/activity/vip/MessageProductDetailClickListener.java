/*
 * Opens the product detail screen for the item that a tapped product-order message points to.
 * Before launching it sets the statistics current center to "user_center_system" with a null
 * second argument. After launching it tracks a read link for the same item id with
 * ReadSource.PRODUCT.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageProductDetailClickListener implements View.OnClickListener {
    final MessageListAdapter.ProductOrderHolder holder;
    final Message message;

    MessageProductDetailClickListener(MessageListAdapter.ProductOrderHolder holder,Message message) {
        this.holder=holder;
        this.message=message;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ZhiyueApplication.instance.getDataStatistic().setCurrentCenter("user_center_system", null);
        // The item id comes from message.getItemId(), not from an order object; the two false
        // flags are passed as they stand.
        OrderProductDetailInfoActivity.launch(holder.adapter.activity,
                message.getItemId(), false, false);
        TrackUtils.track(ArticleLinkFactory.create(ArticleLinkFactory.MessageType.MESSAGE_NOTICE,message.getItemId(), ArticleLinkFactory.ReadSource.PRODUCT));
        NBSEventTraceEngine.onClickEventExit();
    }
}
