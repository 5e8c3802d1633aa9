/*
 * Fetches one twenty-item page of the topic list from the data service, at the cursor in the
 * activity's next field.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;

class LoadMoreTask extends ActionHelper<TopicListBeans> {

    final SubjectSearchActivity activity;

    LoadMoreTask(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(ActionHelper<TopicListBeans>.ActionResult actionResult) throws Exception {
        // next is read when query runs, not when the task is built, so the query uses whatever
        // cursor LoadMoreCallback stored last.
        actionResult.result = ZhiyueApplication.getInstance().getDataService().loadTopicListData(this.activity.next, "20");
    }
}
