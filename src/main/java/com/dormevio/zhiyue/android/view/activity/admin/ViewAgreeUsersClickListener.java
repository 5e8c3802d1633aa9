/*
 * Launches ArticleAgreeUsersActivity for the preview activity's article when clicked. The id is
 * read from activity.article on each click, so the article must be set by then.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 显示赞过用户列表的回调
 *
 */
@NBSInstrumented
class ViewAgreeUsersClickListener implements View.OnClickListener {

    final TougaoPreviewActivity activity;

    ViewAgreeUsersClickListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The 0 and the activity context are passed the same way as in the other agree-users
        // listeners in this package.
        ArticleAgreeUsersActivity.start(activity.getActivity(), activity.article.getId(), 0);
        NBSEventTraceEngine.onClickEventExit();
    }

}
