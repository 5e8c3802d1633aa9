/*
 * Follows a save request from the provider edit form. While the request runs, the loading view is
 * shown and the submit button is made unclickable, which blocks a second submission. When the
 * result arrives, both are restored first. Then an error is reported in a toast, or the fragment's
 * edit callback is told the edit succeeded.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ServiceProviderEditCallback implements ActionHelper.ActionCallback {

    final ServiceProviderEditFragment fragment;

    ServiceProviderEditCallback(ServiceProviderEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handle(Exception error, Object status, int action) {
        onResult(error, (ActionMessage) status, action);
    }

    @Override
    public void onBegin() {
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.submitButton.setClickable(false);
    }

    public void onResult(Exception error, ActionMessage status, int action) {
        // Restored before any check, so the form is usable again after every outcome.
        fragment.loadingView.setVisibility(View.INVISIBLE);
        fragment.submitButton.setClickable(true);
        if (error != null) {
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.action_fail) + error.getMessage());
            return;
        }
        // Success needs a non-null message with code 0. For example, code 5 shows the fail text
        // followed by ':5', and a null message shows the text alone.
        if (status == null || status.getCode() != 0) {
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.action_fail)
                    + (status != null ? ":" + status.getCode() : ""));
            return;
        } else {
            // Only success is reported, so this class only ever passes true to the edit callback.
            if (null != fragment.editCallback) {
                fragment.editCallback.onEditFinished(true);
            }
        }
    }
}
