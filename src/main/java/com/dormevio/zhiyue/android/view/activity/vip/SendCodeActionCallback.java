/*
 * Receives the result of the request sent by GetVerifyCodeClickListener, and the get-code button
 * stays unclickable while that request runs. On a zero message code it counts the send and picks
 * the next step from the fragment's voiceType and sendCount: request a voice code, offer a
 * voice-or-text ConfirmDialog from the second success on when a voice tip is set, or send the code
 * to the captured number. Failures surface as toasts, and every outcome logs a GETIDENTIFY event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder;
import com.dormevio.zhiyue.android.utils.stat.ApiRequestBuilder.ApiRequestAction;
import com.dormevio.zhiyue.android.view.async.ArticleShareHelper;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class SendCodeActionCallback implements ArticleShareHelper.ShareResultCallback {
    final GetVerifyCodeClickListener outer;
    final String text;


    SendCodeActionCallback(GetVerifyCodeClickListener outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void onBegin() {
        outer.fragment.getCodeButton.setClickable(false);
    }

    @Override
    public void handle(Exception ex, ActionMessage msg) {
        // The button is re-enabled before branching, so it is released on every outcome.
        outer.fragment.getCodeButton.setClickable(true);
        // An exception or a missing message counts as an error: it shows a toast with empty text,
        // logs RESULT_ERROR and sends nothing further.
        if (ex != null || msg == null) {
            ToastUtils.showToastMessage(outer.fragment.getActivity(), "");

            TrackUtils.trackEvent(ApiRequestBuilder.buildEvent(ApiRequestAction.GETIDENTIFY,
                    "", ApiRequestBuilder.RESULT_ERROR));

        } else {

            // A non-zero code shows the server's own message and does not increment sendCount.
            if (msg.getCode() != 0) {
                ToastUtils.showToastMessage(outer.fragment.getActivity(), msg.getMessage());
            } else {
                // sendCount rises only on success. The first success gives 1 and takes the plain
                // send below; the second gives 2 and can show the dialog instead.
                outer.fragment.sendCount++;

                // "1" selects the voice verification code
                if ("1".equalsIgnoreCase(outer.fragment.voiceType)) {
                    outer.fragment.requestVoiceCode(outer.fragment.voiceType);
                } else if (outer.fragment.sendCount >= 2 && !StringUtils.isBlank(outer.fragment.dataManager.getVoiceTip())) {
                    if (outer.fragment.sendCount >= 2 && StringUtils.isNotBlank(outer.fragment.dataManager.getVoiceTip())) {
                        ConfirmDialog.ConfirmListener voiceCodeListener = new VoiceVerifyDialogListener(this);
                        ConfirmDialog.ConfirmListener cancelListener = new TextVerifyDialogListener(this);

                        // Each listener resends to text, one with type 1 and the other with type
                        // 0. The dialog wording is fixed here, and the voice tip only decides
                        // whether the dialog appears.
                        ConfirmDialog.show(outer.fragment.getActivity(), outer.fragment
                                        .getActivity().getLayoutInflater(), "未收到验证码？是否使用免费的语音验证码？", null,
                                "", voiceCodeListener, cancelListener);
                    }
                } else {
                    // Default path: send to the number captured by the click listener, using the
                    // current voiceType.
                    outer.fragment.sendVerifyCode(text, outer.fragment.voiceType);
                }
            }

            // Logs the server code as a string, for example "0", for both the refusal and the
            // success branches.
            TrackUtils.trackEvent(ApiRequestBuilder.buildEvent(ApiRequestAction.GETIDENTIFY,
                    "", msg.getCode() + ""));

        }
    }
}
