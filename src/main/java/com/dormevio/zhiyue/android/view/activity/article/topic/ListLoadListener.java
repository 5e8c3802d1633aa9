/*
 * Connects the topic list's scroll-to-end event to the activity's next-page load, and ignores
 * changes in loading state.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;

class ListLoadListener implements BaseListAdapter.ListAdapterCallback {
    final SubjectSearchActivity activity;

    ListLoadListener(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    @Override
    public void onLoadMore(List<Object> list) {
        // The list passed in is not used, because the paging cursor lives on the activity.
        this.activity.loadNextPage();
    }
}
