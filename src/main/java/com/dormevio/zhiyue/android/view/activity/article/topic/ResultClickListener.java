/*
 * SearchResultBinder builds one of these for each bound row, pairing the row's holder with its
 * bean so that a tap hands back that subject's name, id and image value and then finishes the
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// Returns the chosen subject to the calling activity.
@NBSInstrumented
class ResultClickListener implements View.OnClickListener {
    final SearchResultBinder itemListener;
    final SubjectSearchActivity.ResultHolder holder;
    final TopicListBean bean;

    ResultClickListener(SearchResultBinder itemListener, SubjectSearchActivity.ResultHolder holder, TopicListBean bean) {
        this.itemListener = itemListener;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        Intent intent = new Intent();
        // The name comes from the row's displayed title, which SearchResultBinder sets to the bean
        // title wrapped in "#" (for example "#Coffee#"), not from the bean itself.
        intent.putExtra("RESULT_SEARCH_SUBJECT", this.holder.title.getText().toString());
        intent.putExtra("RESULT_SEARCH_SUBJECT_ID", this.bean.getSubjectId());
        intent.putExtra("RESULT_SEARCH_SUBJECT_PIC", this.bean.getMustHaveImage());
        // The result is set before finish() so the caller receives RESULT_OK with these extras.
        this.itemListener.activity.setResult(Activity.RESULT_OK, intent);
        this.itemListener.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
