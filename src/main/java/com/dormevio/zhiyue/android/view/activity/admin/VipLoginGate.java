/*
 * Checks that the user may post before going on. startCheck opens the phone-binding screen or the
 * login screen, or reports success at once. The host activity must forward onActivityResult here
 * so a screen's outcome reaches the callback. Both request codes derive from a base chosen by the
 * caller; for example, base 100 gives login 101 and bind 102.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipTougaoBindPhoneVerifyActivity;

public class VipLoginGate {
    private final int loginRequestCode;
    private final int bindRequestCode;

    private ZhiyueApplication app;
    private final ZhiyueModel zhiyueModel;

    private Activity activity;
    private final LoginCallback callback;

    public VipLoginGate(Activity activity, int startRequestCode,
                        LoginCallback callback) {
        this.activity = activity;
        this.loginRequestCode = startRequestCode + 1;
        this.bindRequestCode = startRequestCode + 2;
        this.callback = callback;

        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getZhiyueModel();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With a null callback, results for both codes are consumed and nothing is reported.
        if (requestCode == loginRequestCode && callback != null) {
            if (resultCode == Activity.RESULT_OK)
                callback.onSuccess();
            else
                callback.onFailed();
        } else if (requestCode == bindRequestCode && callback != null) {
            // Binding counts as success only when the result code is exactly 1, while login needs
            // Activity.RESULT_OK.
            if (resultCode == 1)
                callback.onSuccess();
            else
                callback.onFailed();
        }
    }

    public void startCheck() {
        // The two conditions cannot both hold, since one needs VIP login disabled and the other
        // enabled, so at most one screen opens.
        if (needBindPhone()) {
            VipTougaoBindPhoneVerifyActivity.start(activity, bindRequestCode);
        } else if (needLogin()) {
            VipLoginActivity.start(activity, loginRequestCode);
        } else {
            if (callback != null) callback.onSuccess();
        }
    }

    private boolean needBindPhone() {
        // With VIP login disabled, anonymous users and users who are not bound both go to binding.
        return !app.isVipLoginEnabled() && (zhiyueModel.isUserAnonymous() || !zhiyueModel.getUser().isBinded());
    }

    private boolean needLogin() {
        // With VIP login enabled, only anonymous users are sent to log in; bound state is not
        // checked.
        return app.isVipLoginEnabled() && zhiyueModel.isUserAnonymous();
    }

    public static interface LoginCallback {
        void onSuccess();

        void onFailed();
    }
}
