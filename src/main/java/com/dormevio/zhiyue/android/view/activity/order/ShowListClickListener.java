/*
 * Shows the given list in a list dialog from position 0. A non-null contentAction is wrapped in a
 * fresh ShopPhoneItem bound to the presenter, and a null one passes null to the dialog.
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
 * 弹出列表对话框，从第一项开始显示
 */
@NBSInstrumented
class ShowListClickListener implements View.OnClickListener {
    /**
     * Stored as given; the list is not copied.
     */
    final List contents;
    final String contentAction;
    final OrderShopPresenter presenter;

    ShowListClickListener(OrderShopPresenter presenter, List productIdCopiedToast, String copiedLabel) {
        this.presenter = presenter;
        this.contents = productIdCopiedToast;
        this.contentAction = copiedLabel;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // A new ShopPhoneItem is made on every click, so no item state carries over between
        // dialogs.
        ListDialogUtils.show(presenter.activity, presenter.activity.getLayoutInflater(), contents, 0, contentAction == null ? null : presenter.new ShopPhoneItem(contentAction));
        NBSEventTraceEngine.onClickEventExit();
    }
}
