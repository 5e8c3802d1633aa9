/*
 * Pauses Glide image requests for the activity while the list is being touch-scrolled or flung,
 * and resumes them when scrolling stops, so images load only while the list is at rest. onScroll
 * does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GoodsScrollListener implements LoadMoreListView.ScrollStateListener {
    
    final SecondGoodsListActivity activity;
    
    GoodsScrollListener(SecondGoodsListActivity activity) {
       this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Both moving states pause and only idle resumes, so a fling that follows a touch
            // scroll keeps requests paused throughout.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with(activity).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with(activity).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(activity).pauseRequests();
                break;
            // Any other state value leaves the request state as it is.
            default:
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

}
