/*
 * Drives a creator info view through a follow request. onBegin swaps the follow button for a
 * loading layout. handle brings the button back and then shows the outcome. The views and the
 * activity are all reached through the listener's fields.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.UserFollowService;

/**
 * The follow answer for a comment's creator header: the spinner while it runs, then the call row
 * once followed, or the follow button back with a toast.
 */
class FollowCallbackAdapter extends UserFollowService.FollowCallback {
    final FollowButtonClickListener listener;

    FollowCallbackAdapter(FollowButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBegin() {
        // Visible only while the request runs; handle hides it again.
        this.listener.infoView.followLoadingLayout.setVisibility(View.VISIBLE);
        this.listener.infoView.followCreatorButton.setVisibility(View.GONE);
    }

    @Override
    public void handle(Exception error, ActionMessage message) {
        CreatorInfoView view = this.listener.infoView;
        view.followLoadingLayout.setVisibility(View.GONE);
        // Restored in both outcomes, so after a failure the button is ready to tap again.
        view.followCreatorButton.setVisibility(View.VISIBLE);
        // Only an answer with no error, a message and code 0 counts as followed; anything else, a
        // null message included, shows the failure toast.
        if (error == null && message != null && message.getCode() == 0) {
            ToastUtils.showToast(this.listener.val$activity, "关注成功");
            // On success the call row replaces the contact row.
            view.callCreatorLayout.setVisibility(View.VISIBLE);
            view.contactCreatorLayout.setVisibility(View.GONE);
        } else {
            ToastUtils.showToast(this.listener.val$activity, "关注失败，请重新关注");
        }
    }
}
