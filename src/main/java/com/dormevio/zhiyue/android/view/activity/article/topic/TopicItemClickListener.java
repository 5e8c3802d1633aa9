/*
 * Click handler for one hot topic chip. Selecting a chip highlights it, restores the plain
 * background on the previous selection and copies the topic's subject id and image requirement
 * into the activity. It writes the chip's text into the editor and puts the cursor at the end. The
 * activity's selectedTopicView holds the one current selection across all chips.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicItemClickListener implements View.OnClickListener {
    final TopicListBean topicItem;
    final TextView topicItemTv;
    final TopicListCallback2 parent;

    TopicItemClickListener(TopicListCallback2 topicListCallback2, TextView textView, TopicListBean topicListBean) {
        this.parent = topicListCallback2;
        this.topicItemTv = textView;
        this.topicItem = topicListBean;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (this.parent.activity.selectedTopicView != null) {
            // Tapping the chip that is already selected does nothing. The exit trace call still
            // runs before the return so the enter and exit calls stay paired.
            if (this.parent.activity.selectedTopicView == this.topicItemTv) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            } else {
                this.parent.activity.selectedTopicView.setBackgroundResource(R.drawable.shape_hot_topic);
            }
        }
        this.parent.activity.subjectId = this.topicItem.getSubjectId();
        SubjectPostActivity subjectPostActivity = this.parent.activity;
        // Any non-zero flag means the post must have an image.
        boolean mustHaveImage = this.topicItem.getMustHaveImage() != 0;
        subjectPostActivity.mustHaveImage = mustHaveImage;
        this.parent.activity.subjectHintView.setVisibility(View.GONE);
        // The chip text, in the "#title#" form that TopicListCallback2 builds, goes to the
        // activity's setText.
        this.parent.activity.setText(this.topicItemTv.getText().toString());
        this.parent.activity.contentEditText.setSelection(this.parent.activity.contentEditText.getText().length());
        this.topicItemTv.setBackgroundResource(R.drawable.shape_hot_topic_ee);
        // Remembered so the next tap on another chip can reset this one's background.
        this.parent.activity.selectedTopicView = this.topicItemTv;
        NBSEventTraceEngine.onClickEventExit();
    }
}
