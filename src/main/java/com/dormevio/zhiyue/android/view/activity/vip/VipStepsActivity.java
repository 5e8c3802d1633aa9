/*
 * One screen serves registering, resetting and signing in. The int extra "actionType" picks the
 * title and decides whether the register button shows; a missing extra is read as LOGIN. A "step"
 * extra of "code" prefills the phone field from "stepExtra". sendVerifyCode is reached directly or
 * through startVerify's confirm dialog. On success it records stepParam "code" and stepExtra as
 * the number, then enables the next button.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Verifies a phone for registering, resetting or signing in (extra "actionType", a VipActionType
 * ordinal): a code is sent to the number (by a voice call when asked, offered from the second
 * send), and the next step opens with the number once it went out.
 */
public class VipStepsActivity extends ZhiyueActivity {

    ZhiyueApplication appModel;
    /**
     * Holds an ordinal that is compared with VipActionType ordinals, so reordering the enum
     * changes what a passed value means.
     */
    int actionType;
    String step;
    String phone;
    String verifyType = "0";
    int sendCount;
    String stepParam;
    String stepExtra;

    public static void start(Activity activity, VipActionType actionType) {
        // The enum travels as its ordinal int, the form onCreate compares against.
        activity.startActivity(new Intent(activity, VipStepsActivity.class).putExtra("actionType", actionType.ordinal()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_steps);
        appModel = (ZhiyueApplication) getApplication();
        // A missing extra falls back to LOGIN's ordinal, giving the sign-in title.
        actionType = getIntent().getIntExtra("actionType", VipActionType.LOGIN.ordinal());
        // step is null unless the caller supplied one; only "code" has an effect here.
        step = getIntent().getStringExtra("step");
        ((TextView) findViewById(R.id.header_title)).setText(actionType == VipActionType.REGISTE.ordinal()
                ? R.string.steps_register_title : actionType == VipActionType.RESET.ordinal()
                ? R.string.steps_reset_title : R.string.steps_login_title);
        // With step "code", the phone field is prefilled from "stepExtra"; a null extra leaves it
        // empty.
        if ("code".equals(step)) {
            ((EditText) findViewById(R.id.phone_num_new)).setText(getIntent().getStringExtra("stepExtra"));
        }
        findViewById(R.id.btn_steps_send_code).setOnClickListener(new StepsPhoneVerifyClickListener(this));
        View register = findViewById(R.id.btn_steps_register);
        // The register button is visible only for REGISTE, but it gets its listener either way.
        register.setVisibility(actionType == VipActionType.REGISTE.ordinal() ? View.VISIBLE : View.GONE);
        register.setOnClickListener(new StepsRegisterClickListener(this));
        findViewById(R.id.btn_steps_next).setOnClickListener(new StepsNextClickListener(this));
    }

    void showToast(int messageId) {
        noticeRes(messageId);
    }

    /** Asks before a code is sent to the number typed by a voice call of this type. */
    void startVerify(final String type) {
        // The number is normalized and fixed when the dialog opens; cancel simply closes the
        // dialog without sending.
        final String number = PhoneUtils.normalizePhone(((EditText) findViewById(R.id.phone_num_new)).getText().toString());
        new AlertDialog.Builder(this).setMessage(R.string.voice_code_confirm)
                .setPositiveButton(R.string.btn_ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        sendVerifyCode(number, type);
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
    }

    /** Has a code sent to the number ("1" by a voice call); the next step then takes the number. */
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
                // Counts successful sends only.
                sendCount++;
                showToast(R.string.login_code_sent);
                // These are set only on success, so a failed send leaves the step values and the
                // next button as they were.
                stepParam = "code";
                stepExtra = number;
                findViewById(R.id.btn_steps_next).setEnabled(true);
            }
        }).execute();
    }
}
