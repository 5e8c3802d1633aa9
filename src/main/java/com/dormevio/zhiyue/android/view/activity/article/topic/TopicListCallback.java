/*
 * Two unrelated event paths are handled here, and each depends on which constructor built the
 * object. The single-argument form serves the fragment's adapter: a finished refresh clears badge
 * cues and re-runs the fragment's list refresh, and a load-more re-runs it without resetting. The
 * activity form, with its isRefresh flag, serves handle(), which turns a loader result into the
 * activity's paging state, adapter data and footer views. In both refresh and load-more results, a
 * next cursor of "-1" is what switches the adapter's hasMore flag off.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.badge.CueNotifier;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;

import java.util.List;

/**
 * 话题列表加载完成后的回调
 *
 * Also keeps the topic fragment in step with its list adapter's refresh and load-more events.
 */
class TopicListCallback implements ActionHelper.ActionCallback, BaseListAdapter.ListAdapterCallback {

    /**
     * True replaces the adapter's data with the result and false appends to it; the fragment
     * constructor always sets false.
     */
    final boolean isRefresh;
    final TopicListActivity activity;
    final TopicMainFragment fragment;

    TopicListCallback(TopicListActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
        this.fragment = null;
    }

    TopicListCallback(TopicMainFragment topicMainFragment) {
        this.fragment = topicMainFragment;
        this.activity = null;
        this.isRefresh = false;
    }

    @Override
    public void onRefreshDone(boolean hasMore) {
        // Drops the delayed message 2 that onShown posts one second after showing, so it does not
        // fire after a refresh has already completed.
        this.fragment.handler.removeMessages(2);
        CueNotifier.clearNewCue(this.fragment.activity, this.fragment.clipId);
        // sortKeys index 0 is "new", so the first-sort cue is cleared only while that sort is
        // shown.
        if (TopicMainFragment.sortKeys.get(0).equals(this.fragment.sort)) {
            CueNotifier.clearFirstSortCue(this.fragment.activity, this.fragment.clipId);
        }
        // Passing true scrolls to the top and resets paging before the refresh runnable is posted.
        this.fragment.refreshList(true);
    }

    @Override
    public void onMoreLoaded(List<Object> list) {
        // Passing false keeps the scroll position and the current paging cursor.
        this.fragment.refreshList(false);
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, Object result, int tag) {
        // Loading is stopped first so the adapter leaves its loading state on success and on
        // failure alike.
        activity.feedAdapter.stopLoading();
        // 标题栏按钮显示
        activity.headerRightButton.setVisibility(View.VISIBLE);
        activity.headerLeftButton.setVisibility(View.VISIBLE);
        // 删除错误布局
        if (activity.listView.getInnerListView().getFooterViewsCount() > 0) {
            activity.listView.getInnerListView().removeFooterView(activity.getErrorView());
            activity.listView.getInnerListView().removeFooterView(activity.emptyView);
        }
        // A result of any type other than TopicListMainBean is treated the same as an error.
        if (error != null || result == null || !(result instanceof TopicListMainBean)) {
            // 如果出错或者返回为空，且feedAdapter中的数据为空，显示错误布局
            if (activity.feedAdapter.getData().size() == 0) {
                activity.listView.getInnerListView().addFooterView(activity.getErrorView());
                activity.headerRightButton.setVisibility(View.INVISIBLE);
                activity.headerLeftButton.setVisibility(View.INVISIBLE);
            }
            activity.feedAdapter.setEmptyText("");
        } else {
            TopicListMainBean mainBean = (TopicListMainBean) result;
            // A bean with no item list returns early and leaves nextCursor and inform untouched.
            if (mainBean == null || mainBean.getItems() == null) {
                return;
            }

            // These two values are what the loader sends with its next query.
            activity.nextCursor = mainBean.getNext();
            activity.inform = mainBean.getInform();
            String earn = mainBean.getNext();
            List<MixFeedItemBvo> datas = mainBean.getItems();
            if (isRefresh) {
                // 刷新
                if (datas.size() > 0) {
                    // 有内容返回
                    activity.feedAdapter.setData(datas);
                    // For example, a next value of "-1" gives setHasMore(false), while "20" leaves
                    // more pages to load.
                    activity.feedAdapter.setHasMore(!(StringUtils.equals(earn, "-1")));
                    // 如果footer中是空view，移除掉
                    activity.listView.getInnerListView().removeFooterView(activity.emptyView);
                } else {
                    // 没有内容返回,显示空白布局和设置空布局文字
                    activity.listView.getInnerListView().addFooterView(activity.emptyView);
                    activity.feedAdapter.setEmptyText("");
                }
            } else {
                // 不是刷新
                if (activity.listView.getInnerListView().getFooterViewsCount() > 0) {
                    // 如果footer中有view，移除掉
                    activity.listView.getInnerListView().removeFooterView(activity.emptyView);
                }
                if (datas.size() > 0) {
                    // 有内容返回
                    activity.feedAdapter.appendData(datas);
                }
                // hasMore is updated even when the page brought no items, so an empty last page
                // with next "-1" still ends paging.
                activity.feedAdapter.setHasMore(!(StringUtils.equals(earn, "-1")));
            }
        }
    }
}
