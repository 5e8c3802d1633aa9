/*
 * Reports a like-status request to the shop presenter. The progress bar shows when the request
 * begins and hides when it ends. Success copies the liked flag into the presenter and refreshes
 * the like view, and any failure is shown as a toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.OrderTasks.OrderStatusCallback;

class LikeStatusCallback implements OrderStatusCallback {
    final ProgressBar progressBar;
    final OrderShopPresenter presenter;

    LikeStatusCallback(OrderShopPresenter presenter, ProgressBar progressBar) {
        this.presenter = presenter;
        this.progressBar = progressBar;
    }

    @Override
    public void onBegin() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception e, OrderStatusManager.Status result) {
        progressBar.setVisibility(View.GONE);
        // A null result without an error also takes the toast branch.
        if (e == null && result != null) {
            presenter.liked = result.isLiked();
            presenter.refreshLike();
        } else {
            ToastUtils.show(presenter.activity, e);
        }
    }
}
