/*
 * Opens the URL of one NormalMeta item from the BalanceOfPromotionRelaseActivity list in the
 * internal browser, with the adapter's activity as context. Each listener is bound to one item
 * when it is made.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.NormalMeta;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NormalMetaClickListener implements View.OnClickListener {

    final BalanceOfPromotionRelaseActivity.NormalMetaAdapter adapter;

    /**
     * Fixed at construction; a row that shows a different item needs a new listener.
     */
    final NormalMeta meta;

    NormalMetaClickListener(BalanceOfPromotionRelaseActivity.NormalMetaAdapter adapter, NormalMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // The item key is the page title and its value the URL, matching how
        // BalanceReleaseInfoCallback fills NormalMeta.
        InternalBrowserLauncher.openUrl(adapter.activity, meta.getValue(), meta.getKey());
        // The exit hook closes the traced click after the browser launch has been requested.
        NBSEventTraceEngine.onClickEventExit();
    }

}
