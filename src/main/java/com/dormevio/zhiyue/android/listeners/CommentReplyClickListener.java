/*
 * Starts a reply to one comment from a feed item. The comment is converted to an article comment,
 * and a prompt title is built from the commenter's name. A reply target for the owner's article
 * then goes to the input controller of whichever of three host activity types the owner's context
 * is.
 */
package com.dormevio.zhiyue.android.listeners;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.widget.CuttInputController;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentReplyClickListener implements View.OnClickListener {

    SubjectFeedItemBinder owner;
    CommentBvo comment;

    CommentReplyClickListener(SubjectFeedItemBinder owner, CommentBvo comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        ArticleComment t = ArticleBuilder.transform(comment);
        String name = t.getUserName();
        // Names longer than 10 characters are cut to the first 10 plus two dots, so a 12-character
        // name becomes 10 characters followed by "..", while a name of exactly 10 stays whole.
        if (name.length() > 10) {
            name = name.substring(0, 10) + "..";
        }
        String titleText = "回复 " + name + "：";

        CuttInputController.ReplyTarget input = CuttInputController.ReplyTarget.create(titleText,
                owner.article.getId(), owner.article.getItemId(), t.getId());
        // Only these three activity types are given the reply here; in any other context the click
        // does nothing beyond the tracing calls.
        if (owner.context instanceof FixNavActivity) {
            ((FixNavActivity) owner.context).getInputController().startReply(input);
        } else if (owner.context instanceof TopicMainActivity) {
            ((TopicMainActivity) owner.context).getInputController().startReply(input);
        } else if (owner.context instanceof TopicListActivity) {
            ((TopicListActivity) owner.context).getInputController().startReply(input);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
