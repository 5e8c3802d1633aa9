/*
 * A sign-up form that takes a phone number and a code. Watchers and click listeners, each given
 * this fragment, drive the form through the package-level methods. A code may be requested only
 * when the last request for that number was at least a minute ago. Sending runs off the UI thread
 * through ActionHelper, and a failed send puts the get-code button back. After a send, a countdown
 * replaces the button, driven by CountdownTask posts on a Handler. The submit button and its
 * disabled twin are swapped by setState, and a typed code can be matched locally against an MD5
 * the server supplies.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Signing up with a phone: a code is asked for the number (checked free first; from the second
 * send a voice code is offered), a 60 s wait before another, and the code typed, checked, opens
 * the details screen (VipEditDetailActivity) with the number and the code.
 */
public class UserRegisterFragment extends Fragment {

    /** Whether the form may be sent: INVALID until a right-looking code is typed. */
    enum RegisterState {
        INVALID, VALID
    }

    /**
     * Static, so every instance of this fragment shares it; startCountdown overwrites it.
     */
    static int countdownSeconds;

    ZhiyueApplication dataManager;
    EditText phoneInput;
    EditText verifyCodeInput;
    View getCodeButton;
    View getCodeButtonUnclickable;
    View submitButton;
    View submitButtonUnclickable;
    TextView countdownText;
    View countdownView;
    View progressBar;
    AlertDialog confirmDialog;
    String registerStep;
    String phone;
    int sendCount;
    String voiceType = "0";
    String upInfoMsg;
    String upInfoChinaMobile;
    String upInfoChinaUnicom;
    String upInfoChinaTele;
    final Map<String, VoSendSmsResult> sendSmsResults = new HashMap<String, VoSendSmsResult>();
    final Map<String, String> params = new HashMap<String, String>();
    final int requestCode = 1;
    final CheckVerifyCodeService checkVerifyCodeService = new CheckVerifyCodeService();
    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs it,
     * and countdown ticks run there.
     */
    final Handler handler = new Handler();

    /** Checks a code typed against the one sent to the number, off the UI thread. */
    class CheckVerifyCodeService {
        /**
         * Turns the model's boolean into a MemberVerifyMeta: code 0 with no message when the code
         * matches, code 1 with the verify_code_wrong text when it does not. An exception from the
         * model reaches the callback instead.
         */
        void check(final String phone, final String code, ActionHelper.ActionCallback<MemberVerifyMeta> callback) {
            new ActionHelper<MemberVerifyMeta>() {
                @Override
                protected void query(Result result) throws Exception {
                    result.result = dataManager.getZhiyueModel().checkVerifyCode(phone, code)
                            ? new MemberVerifyMeta(0, null) : new MemberVerifyMeta(1, getString(R.string.verify_code_wrong));
                }
            }.setCallback(callback).execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_register, container, false);
        // Every method below reaches the model or the prefs through dataManager, so none of them
        // may run before this view has been created.
        dataManager = (ZhiyueApplication) getActivity().getApplication();
        phoneInput = (EditText) view.findViewById(R.id.register_phone);
        verifyCodeInput = (EditText) view.findViewById(R.id.register_verify_code);
        getCodeButton = view.findViewById(R.id.register_get_code);
        getCodeButtonUnclickable = view.findViewById(R.id.register_get_code_unclickable);
        submitButton = view.findViewById(R.id.register_submit);
        submitButtonUnclickable = view.findViewById(R.id.register_submit_unclickable);
        countdownText = (TextView) view.findViewById(R.id.register_countdown_text);
        countdownView = view.findViewById(R.id.register_countdown);
        progressBar = view.findViewById(R.id.register_progress);
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
        verifyCodeInput.addTextChangedListener(new VerifyCodeInputWatcher(this));
        getCodeButton.setOnClickListener(new GetVerifyCodeClickListener(this));
        submitButton.setOnClickListener(new RegisterSubmitListener(this));
        view.findViewById(R.id.register_protocol).setOnClickListener(new ProtocolClickListener3(this));
        return view;
    }

    /** False (and says so) when a code went to the number less than a minute ago. */
    boolean isPhoneValid(String phone) {
        // Compares now against the last time a code was requested for this number. A request made
        // 30 s ago gives 30000 < 60000, so this returns false after the toast; one made 61 s ago
        // passes.
        if (System.currentTimeMillis() - dataManager.getPrefs().getCodeRequestTime(phone) < 60000) {
            ToastUtils.showToast(getActivity(), R.string.phone_login_fail_tomuch);
            return false;
        }
        return true;
    }

    /** Asks before a code of the type is sent by a voice call. */
    void requestVoiceCode(String type) {
        // The positive button is given the field phone, not a method argument, so phone must
        // already hold the number before this is called. The dialog is kept in confirmDialog.
        confirmDialog = new AlertDialog.Builder(getActivity()).setMessage(R.string.voice_code_confirm)
                .setPositiveButton(R.string.btn_ok, new VoiceCodeConfirmListener(this, phone, type))
                .setNegativeButton(R.string.btn_cancel, new DialogDismissListener(this)).create();
        confirmDialog.show();
    }

    /** Sends the code to the number ("1": by a voice call). */
    void sendVerifyCode(final String text, final String type) {
        new ActionHelper<VoSendSmsResult>() {
            @Override
            protected void query(Result result) throws Exception {
                // The result and the number text both go to SendSmsResultCallback, which handles
                // what follows the send.
                result.result = dataManager.getZhiyueModel().sendSignUpCode(text, type);
            }
        }.setCallback(new SendSmsResultCallback(this, text)).execute();
    }

    void startCountdown(int seconds) {
        // Sets the shared seconds before the first tick, hides the get-code button, shows the
        // countdown, and posts the first CountdownTask at once rather than after a second.
        countdownSeconds = seconds;
        getCodeButton.setVisibility(View.GONE);
        countdownView.setVisibility(View.VISIBLE);
        handler.post(new CountdownTask(this));
    }

    void scheduleCountdown() {
        // Posts one more tick 1000 ms from now. Nothing here repeats it, so each further second
        // needs another call.
        handler.postDelayed(new CountdownTask(this), 1000);
    }

    void setState(RegisterState state) {
        // The two views are always opposite, so exactly one of the live and disabled submit
        // buttons is visible.
        submitButton.setVisibility(state == RegisterState.VALID ? View.VISIBLE : View.GONE);
        submitButtonUnclickable.setVisibility(state == RegisterState.VALID ? View.GONE : View.VISIBLE);
    }

    /** A send failed: the number may be sent to again. */
    void resetSendState() {
        registerStep = null;
        countdownView.setVisibility(View.GONE);
        getCodeButton.setVisibility(View.VISIBLE);
    }

    /** Whether the code is the one the server's message and verify stand for (md5 of message and code). */
    boolean checkVerifyCode(String code, String message, String verify) {
        try {
            // The message and the code are joined in that order and hashed as UTF-8. For example,
            // message "ab" and code "1234" hash the string "ab1234".
            byte[] digest = MessageDigest.getInstance("MD5").digest((message + code).getBytes("UTF-8"));
            // BigInteger(1, ...) reads the digest as positive, and %032x pads it to 32 hex digits,
            // so a digest whose first byte is below 0x10 keeps its leading zero. The comparison
            // ignores case. Any exception makes the check false.
            return String.format("%032x", new BigInteger(1, digest)).equalsIgnoreCase(verify);
        } catch (Exception e) {
            return false;
        }
    }
}
