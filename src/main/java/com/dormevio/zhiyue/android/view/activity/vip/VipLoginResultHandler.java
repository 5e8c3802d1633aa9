/*
 * Handles the result of a login action for the phone login controller: onBegin shows the progress
 * view, and handle passes the result on to onLoginResult, which hides the progress, re-enables
 * input, and then either completes the login or shows an error alert.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class VipLoginResultHandler implements ActionHelper.ActionCallback {
    final PhoneLoginController owner;

    VipLoginResultHandler(PhoneLoginController parent) {
        this.owner = parent;
    }

    @Override
    public void onBegin() {
        owner.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object result, int statusCode) {
        // The result must be an AppStartup or null; any other type throws a ClassCastException.
        onLoginResult(e, (AppStartup) result, statusCode);
    }

    public void onLoginResult(Exception ex, AppStartup result,
                              int statusCode) {
        owner.progressView.setVisibility(View.GONE);
        owner.setInputEnabled(true);
        // Success needs no exception, a non-null result, and both getResult and getAuth equal to
        // zero.
        if (ex == null && result != null && result.getResult() == 0 && result.getAuth() == 0) {
            UserPreferences userPreferences = owner.application.getUserPreferences();
            // The VIP flag is copied from the model's current user into the user preferences.
            if (owner.application.getZhiyueModel().getUser().isVip()) {
                userPreferences.setVip(true);
            } else {
                userPreferences.setVip(false);
            }
            owner.application.setLoginChanged(true);
            if (owner.application.getLoginObserver() != null) {
                owner.application.getLoginObserver().onLoginChanged();
            }
            if (owner.loginCallback != null) {
                owner.loginCallback.onSuccess();
            }
            owner.notifyLoginResult(true);
            owner.resetCodeInput();
        } else {
            // The fallback text is kept unless the result exists with a non-blank message; an
            // exception always gives the fallback.
            String errorMsg = "未知错误";
            if (ex == null && result != null
                    && !StringUtils.isBlank(result.getMessage())) {
                errorMsg = result.getMessage();
            }
            ConfirmDialog.showAlert(owner.activity,
                    owner.activity.getLayoutInflater(), errorMsg, null, "确定",
                    false, false,
                    new VipLoginDialogOkListener(this));
        }
    }


}
