/*
 * Runs when dialing a listed phone is confirmed. It opens the dialer for the item's phone. When
 * the presenter's order has meta and a non-blank order id, it records the call for that phone and
 * order so CallCountUpdateHandler can raise the shown count.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ActionMessageService;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog.ConfirmListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialPhoneClickListener implements ConfirmListener {
    /**
     * Carries the number to dial and, through its presenter, the activity and the order whose
     * count is recorded.
     */
    final OrderShopPresenter.ShopPhoneItem shopPhoneItem;

    DialPhoneClickListener(OrderShopPresenter.ShopPhoneItem shopPhoneItem) {
        this.shopPhoneItem = shopPhoneItem;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        PhoneUtils.dial(shopPhoneItem.presenter.activity, "tel:" + shopPhoneItem.phone);
        // Each early return closes the click trace before leaving, and the dial above has already
        // happened by then.
        if (shopPhoneItem.presenter.shopInfo.getMeta() == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (StringUtils.isBlank(shopPhoneItem.presenter.shopInfo.getOrderId())) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        ActionMessageService actionMessageService = new ActionMessageService((ZhiyueApplication) shopPhoneItem.presenter.activity.getApplication());
        actionMessageService.recordCall(shopPhoneItem.phone, shopPhoneItem.presenter.shopInfo.getOrderId(), new CallCountUpdateHandler(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
