/*
 * Reports the result of a product action request to the edit screen. onBegin shows the loading
 * view and disables the submit button, and onActionResult undoes both before handling the outcome.
 * An exception, a null message or a non-zero code each show a failure toast and call
 * onSubmitFailed. Code 0 closes the screen with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ServiceProductActionCallback implements ActionHelper.ActionCallback {
    ServiceProductActionCallback(ServiceProductEditFragment fragment){
        this.fragment = fragment;
    }
    final ServiceProductEditFragment fragment;
    @Override
    public void handle(Exception e, Object o, int action) {
        // The cast assumes the action returns an ActionMessage. Any other type throws
        // ClassCastException.
        onActionResult(e, (ActionMessage) o, action);
    }

    @Override
    public void onBegin() {
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.submitButton.setClickable(false);
    }

    public void onActionResult(Exception exception, ActionMessage msg,
                               int action) {
        // The UI is restored first, so the button is usable again on every failure path.
        fragment.loadingView.setVisibility(View.INVISIBLE);
        fragment.submitButton.setClickable(true);

        if (exception != null) {
            // The toast joins the failure text with the exception message, and the result is not
            // read.
            ToastUtils.showText(fragment.getActivity(), fragment.getString(R.string.action_fail)
                    + exception.getMessage());
            fragment.onSubmitFailed();
        } else {
            if (msg == null) {
                ToastUtils.showText(fragment.getActivity(),
                        fragment.getString(R.string.action_fail));
                fragment.onSubmitFailed();
            } else if (msg.getCode() == 0) {
                ToastUtils.showTextRes(fragment.getActivity(),
                        R.string.action_success);
                // Passes RESULT_OK to the calling activity and then closes the screen. The
                // fragment is not notified on success.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // For example, code 3 shows the failure text followed by ":3".
                ToastUtils.showText(fragment.getActivity(),
                        fragment.getString(R.string.action_fail) + ":"
                                + msg.getCode());
                fragment.onSubmitFailed();
            }
        }
    }
}
