/*
 * Validates the typed phone number and requests a login code for it. A click first passes the
 * activity's click-enabled guard, then the keyboard is toggled, the number normalized and checked,
 * and a rate check decides between sending the request and showing a too-frequent alert. On
 * success the controller's loginState and phone are updated before the request.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendCodeClickListener implements View.OnClickListener{
    final PhoneLoginController parent;

    SendCodeClickListener(PhoneLoginController parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Only a ZhiyueActivity can block the click here; other activity types skip the guard.
        if (parent.activity instanceof ZhiyueActivity
                && !((ZhiyueActivity) parent.activity).isClickEnabled()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        PhoneUtils.toggleSoftInput(parent.phoneInput, parent.activity, true);
        String phoneNumber = PhoneUtils.normalizePhone(parent.phoneInput
                .getText().toString());
        // An invalid number shows an alert and stops, so no state changes and no request is
        // counted.
        if (!StringUtils.isPhoneNumber(phoneNumber)) {
            ConfirmDialog.showAlert(parent.activity,
                    parent.activity.getLayoutInflater(), parent.activity.getString(R.string.phone_number_error),
                    parent.activity
                            .getString(R.string.phone_number_error_content),
                    "确定", false, false, null);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

            /* 检测请求是否过于频繁了 */
        if (parent.canRequestCode(phoneNumber)) {
            parent.loginState = "waitcode";
            parent.phone = phoneNumber;
            String csrfToken = ZhiyueApplication.getInstance()
                    .getCsrfToken();
            parent.requestCode(phoneNumber, csrfToken);
            // The request is recorded after it is sent, so canRequestCode limits the next clicks,
            // not this one.
            parent.recordRequest(phoneNumber);
        } else {
            // The too-frequent alert has no content text and changes no controller state.
            ConfirmDialog.showAlert(parent.activity,
                    parent.activity.getLayoutInflater(), parent.activity.getString(
                            R.string.phone_login_fail_tomuch),
                            null, "确定",
                    false, false, null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
