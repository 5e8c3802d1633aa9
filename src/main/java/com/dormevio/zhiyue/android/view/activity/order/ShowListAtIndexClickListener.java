/*
 * Shows the given list in a list dialog starting at a chosen index. When contentAction is non-null
 * it is wrapped in a new ShopPhoneItem of the presenter for the dialog; otherwise the dialog gets
 * null.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ListDialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 弹出列表对话框，从指定项开始显示
 */
@NBSInstrumented
class ShowListAtIndexClickListener implements View.OnClickListener {
    final int index;
    final List contents;
    final String contentAction;
    final OrderShopPresenter presenter;

    /**
     * The productIdCopiedToast and copiedLabel parameters are stored as contents and
     * contentAction, and index is passed through unchanged with no range check here.
     */
    ShowListAtIndexClickListener(OrderShopPresenter presenter, List productIdCopiedToast, int index, String copiedLabel) {
        this.presenter = presenter;
        this.contents = productIdCopiedToast;
        this.index = index;
        this.contentAction = copiedLabel;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ListDialogUtils.show(presenter.activity, presenter.activity.getLayoutInflater(), contents, index, contentAction == null ? null : presenter.new ShopPhoneItem(contentAction));
        NBSEventTraceEngine.onClickEventExit();
    }
}
