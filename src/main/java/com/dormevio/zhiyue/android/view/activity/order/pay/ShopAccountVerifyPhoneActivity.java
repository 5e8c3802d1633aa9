/*
 * Checks that the member holds the bound phone. onCreate shows the number from the model's user.
 * The send button asks the model for a code to that number off the UI thread. The submit button
 * checks the typed code with the model. A match calls onVerified, which subclasses override to act
 * after the check; here it only closes with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Verifies the member's bound phone with an SMS code before an account change; mode tells what
 * for (2 bind phone, 5 unbind card) and is the request code. A right code closes it with OK.
 */
public class ShopAccountVerifyPhoneActivity extends ZhiyueActivity {

    /**
     * The mode doubles as the request code, so the caller can tell the purposes apart by
     * requestCode alone.
     */
    public static void start(Activity activity, int mode) {
        activity.startActivityForResult(new Intent(activity, ShopAccountVerifyPhoneActivity.class)
                .putExtra("mode", mode), mode);
    }

    /**
     * Set in onCreate before either listener is attached, so both buttons can rely on it.
     */
    ZhiyueModel model;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_phone);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.verify_phone_title);
        model = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        // Read once, so the number shown, the code request and the check all use this same value.
        phone = model.getUser().getPhone();
        ((TextView) findViewById(R.id.text_verify_phone)).setText(phone);
        findViewById(R.id.btn_verify_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionHelper<String>() {
                    @Override
                    protected void query(Result result) throws Exception {
                        // Sends the phone, the application's csrf token and "0"; the callback
                        // looks only at whether an exception came back.
                        result.result = model.requestLoginCode(phone, ((ZhiyueApplication) getApplication())
                                .getCsrfToken(), "0");
                    }
                }.setCallback(new ActionHelper.ActionCallback<String>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, String code, int tag) {
                        // Both outcomes are reported with a notice, and the screen stays open for
                        // the code to be typed.
                        noticeRes(e == null ? R.string.login_code_sent : R.string.action_fail);
                    }
                }).execute();
            }
        });
        findViewById(R.id.btn_verify_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so spaces around a pasted code do not cause a mismatch.
                String code = ((EditText) findViewById(R.id.edit_verify_code)).getText().toString().trim();
                // A wrong code only shows a notice, so the user can try again or ask for a new
                // code.
                if (model.checkVerifyCode(phone, code)) {
                    onVerified();
                } else {
                    noticeRes(R.string.verify_code_wrong);
                }
            }
        });
    }

    /** The phone is verified. */
    protected void onVerified() {
        // Runs on the UI thread from the submit listener; subclasses replace this to do their work
        // after the check instead of closing at once.
        finish(RESULT_OK);
    }
}
