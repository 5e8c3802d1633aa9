/*
 * A clickable text span drawn bold, without underline, in a color resource; tapping it opens the
 * topic list for a subject. The subject and clip ids come from the subject info when present and
 * otherwise from the topic bean. The owner supplies the source label and position that are passed
 * along.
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
class SubjectLinkSpan extends ClickableSpan {
    SubjectFeedItemBinder owner;
    Context context;
    SubjectArticleInfo subjectInfo;
    TopicListBean topicBean;

    SubjectLinkSpan(SubjectFeedItemBinder owner, Context context, SubjectArticleInfo subjectInfo,
                    TopicListBean topicBean) {
        this.owner = owner;
        this.context = context;
        this.subjectInfo = subjectInfo;
        this.topicBean = topicBean;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The parent call sets the link color and turns underline on, so it must run before the
        // lines below, which replace both.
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
        // At least one of subjectInfo and topicBean must be non-null; when both are null the else
        // branch throws NullPointerException.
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
