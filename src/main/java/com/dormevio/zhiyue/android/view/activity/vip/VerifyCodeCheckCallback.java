/*
 * Receives the server's verdict on a code that RegisterSubmitListener did not check locally,
 * keeping the submitted phone and code. onBegin shows the progress bar. handle casts the result to
 * MemberVerifyMeta and passes it to handleCheckResult, which hides the bar and re-enables submit.
 * On a zero code it records the phone, sets registerStep to editdetail and opens
 * VipEditDetailActivity with both values; otherwise it toasts a message.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder.ApiRequestAction;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class VerifyCodeCheckCallback implements ActionHelper.ActionCallback {
    final RegisterSubmitListener outer;
    final String phone;
    final String code;


    VerifyCodeCheckCallback(RegisterSubmitListener outer, String phone, String code) {
        this.outer = outer;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void handle(Exception ex, Object item, int action) {
        // A null item passes the cast and takes the failure branch.
        handleCheckResult(ex, (MemberVerifyMeta) item, action);
    }

    @Override
    public void onBegin() {
        outer.fragment.progressBar.setVisibility(View.VISIBLE);
    }

    public void handleCheckResult(Exception ex, MemberVerifyMeta r, int action) {
        outer.fragment.progressBar.setVisibility(View.GONE);
        // The button is re-enabled before branching, so both success and failure release the lock
        // taken by the submit listener.
        outer.fragment.submitButton.setClickable(true);
        if (ex == null && r != null && r.getCode() == 0) {

            outer.fragment.params.put("PHONE_NUM", phone);

            outer.fragment.registerStep = "editdetail";
            Intent intent = new Intent(outer.fragment.getActivity(), VipEditDetailActivity.class);
            intent.putExtra("PHONE_NUM", phone);
            intent.putExtra("VERIFY_CODE", code);
            // The result for requestCode goes to the hosting activity, the same as on the
            // local-check path.
            outer.fragment.getActivity().startActivityForResult(intent,
                    outer.fragment.requestCode);
        } else {
            // The exception's own message is never shown: a non-blank server message is used when
            // present, and the generic unknown-error string otherwise.
            String msg = r != null && StringUtils.isNotBlank(r.getMessage()) ? r.getMessage() : outer.fragment
                    .getString(R.string.error_unknown);
            outer.fragment.submitButton.setClickable(true);
            ToastUtils.showToastMessage(outer.fragment.getActivity(), msg);
        }

        // Logs r's code even when ex is set; RESULT_ERROR is used only when r is null.
        TrackUtils.trackEvent(ApiRequestBuilder.buildEvent(ApiRequestAction.CHECKIDENTIFY,
                "", r != null ? r.getCode() + "" : ApiRequestBuilder.RESULT_ERROR));

    }
}
