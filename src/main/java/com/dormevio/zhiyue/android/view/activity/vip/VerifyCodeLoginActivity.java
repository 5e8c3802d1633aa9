/*
 * Signs a member in with a phone number and a one-time code, reusing the bind-phone layout with
 * its service and protocol texts hidden. A single LoginCodeInputWatcher reacts to edits in either
 * field, so the send and verify controls follow both inputs. Sending and logging in each run
 * through ActionHelper off the UI thread. A successful login finishes with RESULT_OK, which the
 * login screen reads as signed in.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Signing in with a code: the send row and the verify button show only for a valid number (and
 * a code of the right form); the code sent to the number signs its member in.
 */
public class VerifyCodeLoginActivity extends ZhiyueActivity {

    ZhiyueApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_bind_phone);
        application = (ZhiyueApplication) getApplication();
        ((TextView) findViewById(R.id.header_title)).setText(R.string.code_login_title);
        findViewById(R.id.text_call_service).setVisibility(View.GONE);
        findViewById(R.id.text_bind_protocol).setVisibility(View.GONE);
        findViewById(R.id.btn_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final EditText phoneInput = (EditText) findViewById(R.id.phone_num_new);
        // The same watcher also serves the code field below, so edits to either field are judged
        // together.
        final LoginCodeInputWatcher watcher = new LoginCodeInputWatcher(this);
        phoneInput.addTextChangedListener(watcher);
        ((EditText) findViewById(R.id.input_verify_code)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change to the code re-runs the phone watcher on the phone's current text, not
                // on the code, so the checks it makes on both fields stay current.
                watcher.afterTextChanged(phoneInput.getText());
            }
        });
        findViewById(R.id.btn_verify_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is normalized before it is sent, so it matches the form login uses
                // below.
                sendCode(PhoneUtils.normalizePhone(phoneInput.getText().toString()));
            }
        });
        findViewById(R.id.btn_phone_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(PhoneUtils.normalizePhone(phoneInput.getText().toString()),
                        ((EditText) findViewById(R.id.input_verify_code)).getText().toString().trim());
            }
        });
    }

    void sendCode(final String phone) {
        new ActionHelper<String>() {
            @Override
            protected void query(Result result) throws Exception {
                // Sends the application's CSRF token and the type "0" along with the number.
                result.result = application.getZhiyueModel().requestLoginCode(phone, application.getCsrfToken(), "0");
            }
        }.setCallback(new ActionHelper.ActionCallback<String>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, String code, int tag) {
                // Success depends only on no exception being thrown; the returned string is not
                // read.
                noticeRes(e == null ? R.string.login_code_sent : R.string.action_fail);
            }
        }).execute();
    }

    void login(final String phone, final String code) {
        new ActionHelper<AppStartup>() {
            @Override
            protected void query(Result result) throws Exception {
                result.result = application.getZhiyueModel().phoneLogin(phone, code, application.getCsrfToken());
            }
        }.setCallback(new ActionHelper.ActionCallback<AppStartup>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, AppStartup startup, int tag) {
                // A null startup shows the generic failure, whatever e holds. A non-zero result
                // shows the server's message, and only result 0 closes the screen with RESULT_OK.
                if (startup == null) {
                    noticeRes(R.string.action_fail);
                } else if (startup.getResult() != 0) {
                    notice(startup.getMessage());
                } else {
                    finish(RESULT_OK);
                }
            }
        }).execute();
    }
}
