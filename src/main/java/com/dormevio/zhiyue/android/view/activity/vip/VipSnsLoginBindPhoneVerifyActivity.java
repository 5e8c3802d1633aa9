/*
 * Lets the signed-in member bind a phone number. sendVerifyCode asks the model for a code, records
 * the number it went to and starts a countdown whose ticks are queued on the handler through
 * scheduleCountdown. submitVerify checks the typed code against that recorded number before
 * bindPhone runs in the background. Because the number comes only from a successful send, editing
 * the field afterwards does not change which number gets bound. startVerify puts a confirm dialog
 * in front of a voice-code send, and the separate listener and runnable classes receive this
 * activity to reach these methods and fields.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * Binds a phone to the signed-in member: the number, a code sent by SMS (or a voice call, asked
 * from the second send on), a 60 s wait before sending again, and the verify button that binds
 * the number once the code is right.
 */
public class VipSnsLoginBindPhoneVerifyActivity extends ZhiyueActivity {

    /**
     * The application instance; the model, the app config and the CSRF token are all read from it.
     */
    ZhiyueApplication appModel;
    String verifyType = "0";
    /**
     * Counts successful sends only; failed requests leave it unchanged.
     */
    int sendCount;
    /**
     * Seconds left before another send; set to 60 on each successful send, just before the
     * countdown runnable is posted.
     */
    int countdownSeconds;
    AlertDialog confirmDialog;
    String servicePhone;
    /**
     * The number the last code was sent to; it stays null until a send succeeds, and while it is
     * null submitVerify rejects every code.
     */
    String phone;
    /**
     * Created during construction on the main thread, so everything posted to it runs on the UI
     * thread.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_bind_phone);
        appModel = (ZhiyueApplication) getApplication();
        servicePhone = appModel.getAppConfig().getServicePhone();
        ((TextView) findViewById(R.id.header_title)).setText(R.string.district_bind_phone);
        findViewById(R.id.btn_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back asks for confirmation first; only the confirm button's
                // FinishActivityClickListener ends the screen.
                ConfirmDialog.showConfirm(VipSnsLoginBindPhoneVerifyActivity.this, getLayoutInflater(), null,
                        getString(R.string.bind_phone_quit), getString(R.string.btn_ok), true,
                        new FinishActivityClickListener(VipSnsLoginBindPhoneVerifyActivity.this));
            }
        });
        ((EditText) findViewById(R.id.phone_num_new)).addTextChangedListener(new VerifyCodeTextWatcher(this));
        ((EditText) findViewById(R.id.input_verify_code)).addTextChangedListener(new PhoneNumTextWatcher(this));
        findViewById(R.id.btn_verify_send_code).setOnClickListener(new PhoneVerifyClickListener(this));
        findViewById(R.id.btn_phone_verify).setOnClickListener(new VerifyCodeClickListener(this));
        findViewById(R.id.text_call_service).setOnClickListener(new VoiceVerifyClickListener(this));
        findViewById(R.id.text_bind_protocol).setOnClickListener(new ProtocolClickListener2(this));
        // The keyboard request is posted rather than run now, so it runs after onCreate returns.
        handler.post(new ShowKeyboardRunnable(this));
    }

    void showToast(int messageId) {
        noticeRes(messageId);
    }

    /** Asks before a code is sent by a voice call of this type. */
    void startVerify(String type) {
        // The number is normalized and captured when the dialog opens; edits made while the dialog
        // is up don't change what gets sent.
        String number = PhoneUtils.normalizePhone(((EditText) findViewById(R.id.phone_num_new)).getText().toString());
        confirmDialog = new AlertDialog.Builder(this).setMessage(R.string.voice_code_confirm)
                .setPositiveButton(R.string.btn_ok, new DialogConfirmListener(this, number, type))
                .setNegativeButton(R.string.btn_cancel, new DialogCancelListener(this)).create();
        confirmDialog.show();
    }

    /** Has a code sent to the number ("1" by a voice call), then waits 60 s before another. */
    void sendVerifyCode(final String number, final String type) {
        new ActionHelper<String>() {
            @Override
            protected void query(Result result) throws Exception {
                // Runs in ActionHelper's query step; handle ignores the returned string.
                result.result = appModel.getZhiyueModel().requestLoginCode(number, appModel.getCsrfToken(), type);
            }
        }.setCallback(new ActionHelper.ActionCallback<String>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, String code, int tag) {
                if (e != null) {
                    showToast(R.string.action_fail);
                    return;
                }
                // phone is updated only here, so a failed send keeps the previously recorded
                // number as the one to verify.
                phone = number;
                sendCount++;
                showToast(R.string.login_code_sent);
                // Swaps the send button's layout for the waiting layout while the countdown runs.
                findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
                findViewById(R.id.lay_verify_wait).setVisibility(View.VISIBLE);
                countdownSeconds = 60;
                handler.post(new VerifyCountdownRunnable(VipSnsLoginBindPhoneVerifyActivity.this));
            }
        }).execute();
    }

    void scheduleCountdown() {
        // Queues the next countdown tick 1000 ms later on the UI-thread handler; the countdown
        // only advances while this keeps being called.
        handler.postDelayed(new VerifyCountdownRunnable(this), 1000);
    }

    /** Binds the number once the code typed is the one sent to it. */
    void submitVerify(String extra) {
        // The code is trimmed, so spaces around it don't matter.
        String code = ((EditText) findViewById(R.id.input_verify_code)).getText().toString().trim();
        final ZhiyueModel model = appModel.getZhiyueModel();
        // The check runs locally against the recorded phone, not the field; for example, typing a
        // new number after a code was sent to another one still verifies against the first number.
        if (phone == null || !model.checkVerifyCode(phone, code)) {
            showToast(R.string.verify_code_wrong);
            return;
        }
        new ActionHelper<Object>() {
            @Override
            protected void query(Result result) throws Exception {
                model.bindPhone(phone);
            }
        }.setCallback(new ActionHelper.ActionCallback<Object>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Object result, int tag) {
                if (e != null) {
                    showToast(R.string.action_fail);
                } else {
                    // Success reports RESULT_OK through finish(int), which a subclass can override
                    // to change the result code.
                    finish(RESULT_OK);
                }
            }
        }).execute();
    }
}
