/*
 * Handles a dialog button that opens the blocking page in an in-app web page titled with
 * forum_system_black, then closes the dialog. The URL is the admin blocking base, then the
 * caller's suffix unchanged, then a fixed flag=0 parameter. The suffix therefore has to supply
 * whatever comes between the base and that parameter.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.view.activity.launcher.WebPageLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BlacklistClick implements View.OnClickListener {
    final TougaoPreviewActivity.ArticleActionHandler holder;
    final UserMeAdminUrls adminUrls;
    final String urlSuffix;
    final Dialog dialog;

    BlacklistClick(TougaoPreviewActivity.ArticleActionHandler holder, UserMeAdminUrls adminUrls, String urlSuffix, Dialog dialog) {
        this.holder = holder;
        this.adminUrls = adminUrls;
        this.urlSuffix = urlSuffix;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // For example, a suffix of "?id=5" yields the base followed by "?id=5&flag=0".
        String url = adminUrls.getBlocking() + urlSuffix + "&flag=0";
        WebPageLauncher.open(holder.activity, holder.activity.getString(R.string.forum_system_black), url, false);
        // The dialog is dismissed only after the page has been launched.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
