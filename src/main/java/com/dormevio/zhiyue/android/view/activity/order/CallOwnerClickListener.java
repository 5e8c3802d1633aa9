/*
 * First step of calling the shop owner. A click opens a confirm dialog whose message is the
 * called_action_content string formatted with the owner phone, and confirming hands control to
 * DialOwnerClickListener, which dials and records the call.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 展示拨打商家电话按钮界面
 */
@NBSInstrumented
class CallOwnerClickListener implements View.OnClickListener {
    /**
     * Both fields are read by DialOwnerClickListener and, through it, by CallCountHandler, so the
     * shop info given here is the one whose count gets updated.
     */
    final OrderShopPresenter presenter;
    final OrderShopInfo shopInfo;

    CallOwnerClickListener(OrderShopPresenter shopPresenter, OrderShopInfo shopInfo) {
        this.presenter = shopPresenter;
        this.shopInfo = shopInfo;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ConfirmDialog.show(presenter.activity, presenter.activity.getLayoutInflater(), presenter.activity.getString(R.string.called_action_title), String.format(
                presenter.activity.getString(R.string.called_action_content), shopInfo.getOwnerPhone()), presenter.activity.getString(R.string.called_action), true,
                new DialOwnerClickListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
