/*
 * Receives the result of LoadTopicsTask. It updates the feed adapter and the fragment's paging
 * state, which the next task reads.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Shows a loaded page of topic posts: a refresh replaces the rows, a next page adds to them; the
 * cursor moves on and paging stops at "-1". A failed load keeps the rows.
 */
class LoadTopicsCallback implements ActionHelper.ActionCallback<TopicListMainBean> {
    final TopicMainFragment fragment;
    final boolean isRefresh;

    LoadTopicsCallback(TopicMainFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, TopicListMainBean result, int tag) {
        // Loading is stopped before any check, so a failed or empty load still clears the loading
        // state.
        fragment.feedAdapter.stopLoading();
        if (e != null || result == null || result.getItems() == null) {
            return;
        }
        // next and inform are saved first because the next LoadTopicsTask sends them back as the
        // cursor.
        fragment.next = result.getNext();
        fragment.inform = result.getInform();
        if (isRefresh) {
            fragment.feedAdapter.setData(result.getItems());
        } else {
            fragment.feedAdapter.appendData(result.getItems());
        }
        // Paging goes on unless the cursor is exactly "-1": a next of "40" keeps more rows coming,
        // while "-1" ends them.
        fragment.feedAdapter.setHasMore(!StringUtils.equals(result.getNext(), "-1"));
    }
}
