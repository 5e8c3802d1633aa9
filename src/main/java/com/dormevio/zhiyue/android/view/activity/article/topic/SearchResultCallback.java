/*
 * Handles the first page of a subject search: the keyboard is hidden, then either the empty view
 * is shown with a no-results toast, or the result list is replaced with the page and shown while
 * the other panels are hidden.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;

import java.util.List;

// Shows the first page of a subject search.
class SearchResultCallback implements ActionHelper.ActionCallback {
    final SubjectSearchActivity activity;

    SearchResultCallback(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        // The keyboard is hidden before the outcome is checked, so it closes on success, on empty
        // results and on errors alike.
        PhoneUtils.hideSoftInput(activity.searchInput, activity.getActivity(), true);
        TopicListBeans beans = (TopicListBeans) result;
        // Errors, a null result and an empty page all take this branch and show the same toast.
        if (e != null || beans == null || beans.getItems() == null || beans.getItems().size() <= 0) {
            activity.showToast("未搜索到相关话题");
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.resultView.setVisibility(View.GONE);
            activity.suggestionView.setVisibility(View.GONE);
        } else {
            // setData replaces the rows, where the load-more callbacks append, and the saved
            // cursor is what SearchTask sends when it asks for the next page.
            this.activity.searchNextPage = beans.getNext() + "";
            List<TopicListBean> items = beans.getItems();
            boolean hasItems = items != null && items.size() > 0;
            boolean hasMore = !StringUtils.equals(beans.getNext() + "", "-1");
            this.activity.searchResultList.resetLoading();
            this.activity.searchResultList.setData(items);
            if (!hasItems)
                this.activity.searchResultList.showEmptyText(this.activity.getString(R.string.no_community_message));
            else
                this.activity.searchResultList.setHasMore(hasMore);

            this.activity.resultView.setVisibility(View.VISIBLE);
            this.activity.suggestionView.setVisibility(View.GONE);
            this.activity.emptyView.setVisibility(View.GONE);
        }
    }
}
