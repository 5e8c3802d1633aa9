/*
 * Requests one twenty-result page of subject search for the keyword fixed at construction, at the
 * activity's searchNextPage cursor.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;

class SearchTask extends ActionHelper<TopicListBeans> {
    final String keyword;
    final SubjectSearchActivity activity;

    SearchTask(SubjectSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    protected void query(ActionHelper<TopicListBeans>.ActionResult actionResult) throws Exception {
        // searchNextPage is read when query runs, so it holds the last cursor a search callback
        // stored.
        actionResult.result = ZhiyueApplication.getInstance().getDataService().searchSubjectData(this.keyword, this.activity.searchNextPage, "20");
    }
}
