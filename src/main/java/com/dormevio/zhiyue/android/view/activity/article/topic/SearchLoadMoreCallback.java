/*
 * Takes the outcome of a search next-page request, appends rows to searchResultList and advances
 * the searchNextPage cursor that SearchTask sends with its next query; it works like
 * LoadMoreCallback but on the search list and cursor.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;

import java.util.List;

// Appends the next page of search results.
class SearchLoadMoreCallback implements ActionHelper.ActionCallback {

    final SubjectSearchActivity activity;

    SearchLoadMoreCallback(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        TopicListBeans beans = (TopicListBeans) result;
        // This matches LoadMoreCallback: an empty success sets no more data, and an error ends
        // the loading state so the user can retry.
        if (e != null || beans == null || beans.getItems() == null || beans.getItems().size() <= 0)
            if (e == null && beans != null) {
                this.activity.searchResultList.resetLoading();
                this.activity.searchResultList.setNoMoreData();
            } else {
                // The cursor is left unchanged here, so a retried load asks for the same page
                // again.
                this.activity.searchResultList.setHasMore(true);
                this.activity.showToast("加载失败，请重试");
            }

        else {
            // Saving the cursor before appending means the next SearchTask starts where this page
            // ended; a next of 60 is stored as "60" and paging goes on, while -1 becomes "-1" and
            // sets hasMore false.
            this.activity.searchNextPage = beans.getNext() + "";
            List<TopicListBean> items = beans.getItems();
            boolean hasItems = items != null && items.size() > 0;
            boolean hasMore = !StringUtils.equals(beans.getNext() + "", "-1");
            this.activity.searchResultList.resetLoading();
            this.activity.searchResultList.appendData(items);
            if (!hasItems)
                this.activity.searchResultList.showEmptyText(this.activity.getString(R.string.no_community_message));
            else
                this.activity.searchResultList.setHasMore(hasMore);

        }

    }
}
