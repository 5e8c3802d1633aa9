/*
 * Handles a dialog button that opens the move page in an in-app web page titled with move_block,
 * then closes the dialog. The URL is the getMove base, then the caller's suffix unchanged, then a
 * fixed flag=0 parameter.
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
class MoveBlockClick implements View.OnClickListener {

    final TougaoPreviewActivity.ArticleActionHandler holder;
    final UserMeAdminUrls adminUrls;
    final String urlSuffix;
    final Dialog dialog;

    MoveBlockClick(TougaoPreviewActivity.ArticleActionHandler holder, UserMeAdminUrls adminUrls, String urlSuffix, Dialog dialog) {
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
        // For example, a suffix of "?id=5" yields the move base followed by "?id=5&flag=0".
        String url = adminUrls.getMove() + urlSuffix + "&flag=0";
        WebPageLauncher.open(holder.activity, holder.activity.getString(R.string.move_block), url, false);
        // The dialog is dismissed only after the page has been launched.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
