/*
 * Fetches hot topics for the activity's target in ActionHelper's query step. It asks the model for
 * the "hot" subject list and places either the list or an HTTP error on the task.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.DataParseException;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import org.apache.http.HttpException;

class TopicListLoader2 extends ActionHelper<TopicListBeans> {
    final SubjectPostActivity activity;

    TopicListLoader2(SubjectPostActivity subjectPostActivity) {
        this.activity = subjectPostActivity;
    }

    @Override
    protected void query(ActionHelper<TopicListBeans>.QueryResult task) {
        try {
            // Passes "hot", 0 and 20, scoped to the activity's targetId.
            task.result = ZhiyueApplication.getInstance().getZhiyueModel().subjectList("hot", 0, 20, this.activity.targetId);
        } catch (HttpException e) {
            // An HTTP failure is stored on the task so the callback receives it.
            task.e = e;
            e.printStackTrace();
        } catch (DataParseException e) {
            // A parse failure is only printed, so the callback gets no exception for it.
            e.printStackTrace();
        }
    }
}
