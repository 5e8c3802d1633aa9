/*
 * Confirm listener for the login prompt shown when an anonymous user taps an 'f' action link.
 * Confirming starts VipLoginActivity for a result from the article view's activity, passing 10.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginClickListener implements com.dormevio.zhiyue.android.view.widget.ConfirmDialog.ConfirmListener {
    final ArticleWebViewClient webViewClient;

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        VipLoginActivity.startForResult(webViewClient.webContext.articleView.getActivity(), 10);
        NBSEventTraceEngine.onClickEventExit();
    }

    LoginClickListener(ArticleWebViewClient articlewebviewclient) {
        webViewClient = articlewebviewclient;
    }
}
