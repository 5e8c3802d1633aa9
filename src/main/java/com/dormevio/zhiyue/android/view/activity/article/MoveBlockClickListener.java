/*
 * Click handler that opens the admin move page through WebPageLauncher, titled with the move_block
 * string, then dismisses the dialog it was given. The page URL is built at click time from the
 * admin URLs' move address.
 */
package com.dormevio.zhiyue.android.view.activity.article;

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
class MoveBlockClickListener implements View.OnClickListener {
    final UserMeAdminUrls adminUrls;
    final Dialog dialog;
    final ArticleForumActivity.ActionHost host;
    final String urlSuffix;

    MoveBlockClickListener(ArticleForumActivity.ActionHost actionHost, UserMeAdminUrls userMeAdminUrls, String urlSuffix, Dialog dialog) {
        this.host = actionHost;
        this.adminUrls = userMeAdminUrls;
        this.urlSuffix = urlSuffix;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Built as getMove() + urlSuffix + "&flag=0" with no checks, so a null part would appear
        // as the text null in the URL.
        WebPageLauncher.open(this.host.activity, this.host.activity.getString(R.string.move_block), (this.adminUrls.getMove() + this.urlSuffix) + "&flag=0", false);
        // Reached only after open returns, so an exception from it leaves the dialog showing.
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
