/*
 * A clickable text span that is styled bold, with no underline and a resource color, and opens the
 * topic list for a subject on tap. The ids come from the subject info if it is set, else from the
 * topic bean. The owner's source label and position go with them to the started screen.
 */
package com.dormevio.zhiyue.android.listeners;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectTopicSpan extends ClickableSpan {
    SubjectFeedItemBinder owner;
    Context context;
    SubjectArticleInfo subjectInfo;
    TopicListBean topicBean;

    SubjectTopicSpan(SubjectFeedItemBinder owner, Context context, SubjectArticleInfo subjectInfo,
                     TopicListBean topicBean) {
        this.owner = owner;
        this.context = context;
        this.subjectInfo = subjectInfo;
        this.topicBean = topicBean;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The parent applies the default link color and underline, so this call has to precede the
        // overrides that follow or they would be undone.
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setFakeBoldText(true);
        paint.setColor(context.getResources().getColor(
                R.color.iOS7_h0__district));
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        VdsAgent.onClick(this, widget);
        String subjectId;
        String clipId;
        // Subject info takes priority over the topic bean; with both null, reading the topic bean
        // throws NullPointerException.
        if (subjectInfo != null) {
            subjectId = subjectInfo.getSubjectId();
            clipId = subjectInfo.getClipId();
        } else {
            subjectId = topicBean.getSubjectId();
            clipId = topicBean.getClipId();
        }
        TopicListActivity.start(context, subjectId, clipId, owner.from, owner.pos);
        NBSEventTraceEngine.onClickEventExit();
    }
}
