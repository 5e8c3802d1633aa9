/*
 * Scroll listener for the feed list that pauses image loading while the list is dragged or flung
 * and resumes it once scrolling stops. It also forwards raw scroll positions to the controller's
 * event widget.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GlideScrollListener implements LoadMoreListView.ScrollStateListener {
    final DistrictMenuController controller;

    GlideScrollListener(DistrictMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any other state value matches no case and leaves the request state unchanged.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 加载图片
                Glide.with(controller.activity).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 停止加载图片
                Glide.with(controller.activity).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // 停止加载图片
                Glide.with(controller.activity).pauseRequests();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Forwarded on every scroll callback regardless of the scroll state, so the widget also
        // sees positions during flings.
        controller.eventWidget.onScroll(view, firstVisibleItem, visibleItemCount,
                totalItemCount);
    }
}
