/*
 * Action callback for sending a verification SMS, tied to the register fragment and the number the
 * code went to. onBegin shows the progress bar and locks the get-code button. handle casts the
 * result to VoSendSmsResult and passes it to handleSendResult, which undoes both. A zero result
 * focuses the code field, caches the result, saves the send time, starts a 60-second countdown,
 * copies or clears the up-info fields and sets the state to INVALID. Any other outcome toasts a
 * message and resets the send state.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder.ApiRequestAction;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.Calendar;

class SendSmsResultCallback implements ActionHelper.ActionCallback {
    final UserRegisterFragment fragment;
    final String text;


    SendSmsResultCallback(UserRegisterFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void handle(Exception ex, Object ret, int action) {
        // A null result passes the cast and is treated as a failure; any other non-VoSendSmsResult
        // type throws ClassCastException.
        handleSendResult(ex, (VoSendSmsResult) ret, action);
    }

    @Override
    public void onBegin() {
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.getCodeButton.setClickable(false);
    }

    public void handleSendResult(Exception ex, VoSendSmsResult r, int action) {
        // The progress bar and button lock are undone before branching, so every outcome releases
        // them.
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.getCodeButton.setClickable(true);

        if (ex == null && r != null && r.getResult() == 0) {

            fragment.verifyCodeInput.requestFocus();
            PhoneUtils.normalizeTextAndRequestFocusIfNeed(fragment.verifyCodeInput, fragment.getActivity(), false);

            // The result is keyed by text, the number this send used. RegisterSubmitListener later
            // looks it up by the typed number for its local check.
            fragment.sendSmsResults.put(text, r);
            // Wall-clock milliseconds, stored per number in preferences.
            long sendTime = Calendar.getInstance().getTimeInMillis();
            fragment.dataManager.getPrefs().saveVerifySendTime(text, sendTime);
            fragment.startCountdown(60);

            // All three conditions must hold for the fields to be copied; otherwise they are
            // cleared to empty strings, so values from an earlier send never carry over.
            if (r.getUpInfo() != null && StringUtils.isNotBlank(r.getUpInfoMsg())
                    && StringUtils.isNotBlank(r.getUpInfoTo())) {
                fragment.upInfoMsg = r.getUpInfoMsg();
                fragment.upInfoChinaMobile = r.getUpInfoChinaMobile();
                fragment.upInfoChinaUnicom = r.getUpInfoChinaUnicom();
                fragment.upInfoChinaTele = r.getUpInfoChinaTele();
            } else {

                fragment.upInfoMsg = "";
                fragment.upInfoChinaMobile = "";
                fragment.upInfoChinaUnicom = "";
                fragment.upInfoChinaTele = "";
            }

            fragment.setState(UserRegisterFragment.RegisterState.INVALID);
        } else {
            // Message priority is the exception's message, then a non-blank server message, then
            // the generic unknown-error string.
            String msg = ex != null ? ex.getMessage() : r != null && StringUtils
                    .isNotBlank(r.getMessage()) ? r
                    .getMessage() : fragment.getString(R.string.error_unknown);
            ToastUtils.showToastMessage(fragment.getActivity(), msg);

            fragment.resetSendState();
        }

        // Logs the numeric result whenever r exists, even alongside an exception; RESULT_ERROR is
        // used only when r is null.
        TrackUtils.trackEvent(ApiRequestBuilder.buildEvent(ApiRequestAction.GETIDENTIFY,
                "", r != null ? r.getResult() + "" : ApiRequestBuilder.RESULT_ERROR));

    }

}
