/*
 * Starts a reply to the article's author from a feed item. It builds a reply target with a fixed
 * prompt and the owner's article ids. The target goes to the input controller of the host activity
 * when the context is one of three activity types.
 */
package com.dormevio.zhiyue.android.listeners;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.widget.CuttInputController;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyMainFloorClickListener implements View.OnClickListener {

    SubjectFeedItemBinder owner;
    Context context;

    ReplyMainFloorClickListener(SubjectFeedItemBinder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // The comment id is the fixed string "0" here, whereas a reply to a specific comment
        // passes that comment's id.
        CuttInputController.ReplyTarget input = CuttInputController.ReplyTarget.create("回复楼主：",
                owner.article.getId(), owner.article.getItemId(), "0");
        if (context instanceof FixNavActivity) {
            ((FixNavActivity) context).getInputController().startReply(input);
        } else if (context instanceof TopicMainActivity) {
            ((TopicMainActivity) context).getInputController().startReply(input);
        } else if (context instanceof TopicListActivity) {
            ((TopicListActivity) context).getInputController().startReply(input);
        } else {
            // Any other context gets no reply target, so the article is opened instead with the
            // flag set to true.
            owner.openArticle(context, owner.article, true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
