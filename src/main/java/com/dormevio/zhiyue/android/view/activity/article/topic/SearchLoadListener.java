/*
 * Loads the next page of search results when the result list scrolls to its end, using the search
 * box's current text as the keyword.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.List;

class SearchLoadListener implements BaseListAdapter.ListAdapterCallback {
    final SubjectSearchActivity activity;

    SearchLoadListener(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    @Override
    public void onLoadMore(List<Object> list) {
        // The text is read fresh on each scroll and is not trimmed.
        String keyword = VdsAgent.trackEditTextSilent(this.activity.searchInput).toString();
        this.activity.loadSearchResults(keyword);
    }
}
