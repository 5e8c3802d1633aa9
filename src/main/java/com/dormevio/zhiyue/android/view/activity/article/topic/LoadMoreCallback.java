/*
 * Takes the outcome of a topic-list next-page request and updates the activity's topicList and its
 * cursor field next, which LoadMoreTask reads for the following request.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;

import java.util.List;

// Appends the next page of the topic list.
class LoadMoreCallback implements ActionHelper.ActionCallback {
    final SubjectSearchActivity activity;

    LoadMoreCallback(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        TopicListBeans beans = (TopicListBeans) result;
        // There are three outcomes: an error or null result keeps hasMore on and shows a retry
        // toast, a successful but empty page stops loading with no more data, and otherwise the
        // page is appended.
        if (e != null || beans == null || beans.getItems() == null || beans.getItems().size() <= 0)
            if (e == null && beans != null) {
                this.activity.topicList.resetLoading();
                this.activity.topicList.setNoMoreData();
            } else {
                this.activity.topicList.setHasMore(true);
                this.activity.showToast("加载失败，请重试");
            }

        else {
            // The cursor is saved before appending so the next LoadMoreTask query sends it; a next
            // of 40 becomes "40" and paging goes on, while -1 becomes "-1" and turns hasMore off.
            this.activity.next = beans.getNext() + "";
            List<TopicListBean> items = beans.getItems();
            boolean hasItems = items != null && items.size() > 0;
            boolean hasMore = !StringUtils.equals(beans.getNext() + "", "-1");
            this.activity.topicList.resetLoading();
            this.activity.topicList.appendData(items);
            if (!hasItems)
                this.activity.topicList.showEmptyText(this.activity.getString(R.string.no_community_message));
            else
                this.activity.topicList.setHasMore(hasMore);

        }

    }
}
