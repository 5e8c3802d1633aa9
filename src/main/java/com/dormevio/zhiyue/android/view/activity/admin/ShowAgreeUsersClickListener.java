/*
 * Opens the agree-users list for the activity's current article on click. It reads
 * activity.article at click time rather than at construction, so it follows whatever article the
 * activity holds then.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 打开点赞用户列表的回调
 *
 */
@NBSInstrumented
class ShowAgreeUsersClickListener implements View.OnClickListener {

    final TougaoPreviewActivity activity;

    ShowAgreeUsersClickListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The trailing 0 is passed through unchanged, the same argument the other agree-users
        // listeners pass.
        ArticleAgreeUsersActivity.start(activity.getActivity(), activity.article.getId(), 0);
        NBSEventTraceEngine.onClickEventExit();
    }

}
