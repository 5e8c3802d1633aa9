/*
 * Guards a like action behind login. A click reads the current user from the application's user
 * manager. When there is no user or the user is anonymous, it shows a confirm dialog whose confirm
 * button is handled by LoginDialogClickListener; otherwise it calls performLike on the presenter
 * directly.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 是否弹出登录页面
 */
@NBSInstrumented
class AskLoginClickListener implements View.OnClickListener {
    /**
     * Supplies the activity for the dialog and for the user lookup, and LoginDialogClickListener
     * reaches it again through this listener.
     */
    final OrderShopPresenter presenter;

    AskLoginClickListener(OrderShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        User user = ((ZhiyueApplication) presenter.activity.getApplication()).getUserManager().getUser();
        if (user == null || user.isAnonymous()) {
            ConfirmDialog.show(presenter.activity, presenter.activity.getLayoutInflater(), presenter.activity.getString(R.string.ask_login),
                    presenter.activity.getString(R.string.action_ask_login), presenter.activity.getString(R.string.btn_login), true, new LoginDialogClickListener(this));
        } else {
            presenter.performLike();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
