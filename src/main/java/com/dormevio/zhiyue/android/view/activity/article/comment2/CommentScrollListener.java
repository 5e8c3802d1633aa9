/*
 * Reacts to scrolling of the comment list. Glide image requests are paused while the user drags or
 * flings and resumed when scrolling stops; at that point the list's scroll offset is also saved
 * into the controller for loadAndRestoreScroll. On ArticleForumActivity it also shows or hides the
 * user info bar and its divider, depending on whether the first row has scrolled away.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class CommentScrollListener implements LoadMoreListView.ScrollStateListener {

	final LoadMoreListView listView;
	final Activity activity;
	/**
	 * First visible row from the previous onScroll call, starting at 0.
	 */
	int lastFirstVisibleItem;
    final  CommentListController controller;

    CommentScrollListener(CommentListController controller, Activity activity, LoadMoreListView listView) {
        this.controller = controller;
        this.activity = activity;
        this.listView = listView;
        lastFirstVisibleItem = 0;
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// Glide is not called for an activity that is finishing.
			if (activity != null && !activity.isFinishing()) {
				Glide.with(activity).pauseRequests();
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Saved only on idle, so the stored offset is always that of the last resting
			// position.
			controller.scrollX = listView.getScrollX();
			controller.scrollY = listView.getScrollY();
			if (activity != null && !activity.isFinishing()) {
				Glide.with(activity).resumeRequests();
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if (activity != null && !activity.isFinishing()) {
				Glide.with(activity).pauseRequests();
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only ArticleForumActivity screens that contain line_user_info are affected; other
		// activities are ignored.
		if (activity instanceof ArticleForumActivity && this.activity.findViewById(R.id.line_user_info) != null) {
			if (firstVisibleItem > 0) {
				this.activity.findViewById(R.id.line_user_info).setVisibility(View.VISIBLE);
			} else {
				this.activity.findViewById(R.id.line_user_info).setVisibility(View.GONE);
			}

			// Both scroll directions give the same result: user_info is visible once the first row
			// is past position 0, and INVISIBLE (still taking its space) at position 0. For
			// example, firstVisibleItem 3 shows it and 0 hides it.
			if (firstVisibleItem > lastFirstVisibleItem) {
				if (firstVisibleItem > 0) {
					this.activity.findViewById(R.id.user_info).setVisibility(View.VISIBLE);
				} else {
					this.activity.findViewById(R.id.user_info).setVisibility(View.INVISIBLE);
				}
			} else if (firstVisibleItem <= lastFirstVisibleItem) {
				if (firstVisibleItem > 0) {
					this.activity.findViewById(R.id.user_info).setVisibility(View.VISIBLE);
				} else {
					this.activity.findViewById(R.id.user_info).setVisibility(View.INVISIBLE);
				}
			}
			lastFirstVisibleItem = firstVisibleItem;
		}
	}

}
