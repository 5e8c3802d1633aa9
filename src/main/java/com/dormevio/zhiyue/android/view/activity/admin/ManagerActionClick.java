/*
 * Handles a dialog button that opens the article management page in an in-app web page titled with
 * forum_manager_action, then closes the dialog. The URL is the getArticleMC base with the caller's
 * suffix appended. Unlike the blocking and move listeners, it adds no flag parameter.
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

/**
 * 圈子管理员操作
 */
@NBSInstrumented
class ManagerActionClick implements View.OnClickListener {

    final TougaoPreviewActivity.ArticleActionHandler holder;
    final UserMeAdminUrls adminUrls;
    final String urlSuffix;
    final Dialog dialog;

    ManagerActionClick(TougaoPreviewActivity.ArticleActionHandler holder, UserMeAdminUrls adminUrls, String urlSuffix, Dialog dialog) {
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
        // For example, a suffix of "?id=5" yields the base followed by "?id=5" and nothing more.
        String url = adminUrls.getArticleMC() + urlSuffix;
        WebPageLauncher.open(holder.activity, holder.activity.getString(R.string.forum_manager_action), url, false);
        // The dialog is dismissed only after the page has been launched.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
