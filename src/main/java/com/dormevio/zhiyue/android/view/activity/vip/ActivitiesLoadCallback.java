/*
 * Applies the result of a subject-activities load to the owning OtherProfileSubjectsActivity's
 * list, loading view and empty view. onBegin puts the list into its loading-more state. handle
 * casts the raw result to ItemTypeMetas and passes it to showResult. showResult ends the adapter's
 * loading state, then either shows the items or, on an error or a null result, shows the loading
 * view and a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ActivitiesLoadCallback implements ActionHelper.ActionCallback {

    final OtherProfileSubjectsActivity activity;

    ActivitiesLoadCallback(OtherProfileSubjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        this.showResult(e, (ItemTypeMetas) result, code);
    }

    @Override
    public void onBegin() {
        activity.loadMoreListView.setLoadingMore();
    }

    public void showResult(Exception e, ItemTypeMetas metas, int code) {
        // This runs before the branch, so the adapter leaves its loading state on success and on
        // failure alike.
        activity.listAdapter.onLoadFinished();
        if (e == null && metas != null) {
            activity.loadingView.setStatus(View.GONE, false);
            activity.listAdapter.setData(metas.getItems());
            // hasItems is 1 when the list holds at least one item and 0 when it is null or empty.
            // hasMore is true only for a positive next cursor, so getLongNext() of 0 means no
            // further page.
            int hasItems = metas.getItems() != null && metas.getItems().size() > 0 ? 1 : 0;
            boolean hasMore = metas.getLongNext() > 0L;
            // With no items, hasMore is never passed to the adapter; the empty view is shown
            // instead.
            if (hasItems == 0) {
                activity.listAdapter.showEmpty("");
                activity.setEmptyViewVisibility(View.VISIBLE);
            } else {
                activity.listAdapter.setHasMore(hasMore);
                activity.setEmptyViewVisibility(View.GONE);
            }
        } else {
            // The toast appends the exception message, or nothing when the exception is null and
            // only the result was missing.
            activity.loadingView.setStatus(View.VISIBLE, false);
            ToastUtils.showToast(activity.getActivity(), activity.getActivity().getString(R.string.get_fail) + (e != null ? e.getMessage() : ""));
        }

    }
}
