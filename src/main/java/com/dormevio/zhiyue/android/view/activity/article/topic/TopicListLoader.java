/*
 * Fetches one page of subject items for the activity, using its current clip, subject, cursor,
 * page size and inform values, and stores the bean in actionResult.result. An HttpException is
 * recorded in actionResult.e. An ApiException is only printed, which leaves both result and e
 * unset.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;

import org.apache.http.HttpException;

/**
 * 话题列表加载数据
 *
 */
class TopicListLoader extends ActionHelper<TopicListMainBean> {

    final TopicListActivity activity;

    TopicListLoader(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(ActionHelper<TopicListMainBean>.ActionResult actionResult) throws Exception {
        try {
            actionResult.result = activity.zhiyueModel.subjectItems(activity.clipId, activity.subjectId, activity.nextCursor, activity.size, activity.inform, "", "1");
        } catch (HttpException e) {
            actionResult.e = e;
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
