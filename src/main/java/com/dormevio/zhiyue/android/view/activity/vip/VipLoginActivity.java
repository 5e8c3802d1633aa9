/*
 * Login hub. The phone login runs in place through PhoneLoginController, and buttons lead to code
 * login, registration and the step flows for register or reset. Code login and registration are
 * started for a result, and returning OK from either also ends this screen. Opened for a post, it
 * answers 1 when signed in and 2 when the user leaves without signing in. Otherwise it answers
 * RESULT_OK on success.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ApiConstants;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The VIP member login screen: the phone and SMS code login; once signed in it closes with OK (1 for a
 * post, which is answered 2 when left without signing in).
 */
public class VipLoginActivity extends ZhiyueActivity {

    /** The answer once signed in: 1 when opened for a post, else RESULT_OK. */
    int signedInCode = RESULT_OK;

    /** Opens the login for a result under the given request code. */
    public static void start(Activity activity, int requestCode) {
        // All the launch aliases below route here and start the login without the "post" extra.
        activity.startActivityForResult(new Intent(activity, VipLoginActivity.class), requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    public static void startForLogin(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    public static void launch(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    /** Opens the login for the main screen's post and draft codes, which read 1 signed in and 2 not. */
    public static void startForPost(Activity activity, int requestCode) {
        // Only this entry sets the "post" extra that onCreate reads.
        activity.startActivityForResult(new Intent(activity, VipLoginActivity.class).putExtra("post", true), requestCode);
    }

    /** Opens the login when no one waits for its result. */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipLoginActivity.class));
    }

    /** Opens the login from a message about the user userId. */
    public static void start(Activity activity, ApiConstants.ApiRequestBuilder.LoginSource source, String userId) {
        start(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_login);
        // When opened for a post, the result is preset to 2, so pressing back reports not signed
        // in; a later login overrides it with 1. When not opened for a post, leaving without
        // signing in keeps Android's default RESULT_CANCELED.
        if (getIntent().getBooleanExtra("post", false)) {
            signedInCode = 1;
            setResult(2);
        }
        ((TextView) findViewById(R.id.header_title)).setText(R.string.vip_login_title);
        findViewById(R.id.login_code_login).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Request code 2 is matched in onActivityResult, so a code login that returns
                // RESULT_OK ends this screen as well.
                startActivityForResult(new android.content.Intent(VipLoginActivity.this, VerifyCodeLoginActivity.class), 2);
            }
        });
        findViewById(R.id.login_register).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Request code 1 is the registration path, which onActivityResult also accepts.
                VipRegisterActivity.start(VipLoginActivity.this, 1);
            }
        });
        findViewById(R.id.login_steps_register).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The step flows are not started for a result, so finishing them never closes this
                // screen.
                VipStepsActivity.start(VipLoginActivity.this, VipActionType.REGISTE);
            }
        });
        findViewById(R.id.login_steps_reset).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                VipStepsActivity.start(VipLoginActivity.this, VipActionType.RESET);
            }
        });
        new PhoneLoginController(this, findViewById(R.id.login_root), new PhoneLoginController.LoginCallback() {
            @Override
            public void onSuccess() {
                // Reports signedInCode, 1 or RESULT_OK, for an in-place phone login.
                setResult(signedInCode);
                finish();
            }
        });
    }

    /** A member who signed up (request 1) or in with a code (2) is signed in: the login is done. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requests 1 and 2 with RESULT_OK end the login; a cancelled child leaves it open.
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK) {
            setResult(signedInCode);
            finish();
        }
    }
}
