/*
 * Handles the header's right button. It asks the fragment to open the post screen, then reports
 * action "20003" with the fragment's subjectId. The enter and exit trace calls bracket the whole
 * body so the click is recorded.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.ActionMessageService;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeaderRightClickListener implements View.OnClickListener {
    /**
     * Starts a new topic post from the topic page and reports the action.
     */
    final TopicMainFragment fragment;

    HeaderRightClickListener(TopicMainFragment topicMainFragment) {
        this.fragment = topicMainFragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // subjectId is read from the fragment when the tap happens, so the report carries the
        // current subject.
        this.fragment.openPostSubject();
        // The report is sent after the post screen is requested. It uses the application context,
        // not the activity.
        new ActionMessageService(ZhiyueApplication.getInstance()).reportAction("20003", this.fragment.subjectId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
