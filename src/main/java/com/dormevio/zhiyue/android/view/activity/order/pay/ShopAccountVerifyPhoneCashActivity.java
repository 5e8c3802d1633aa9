/*
 * Adds a withdrawal to the phone check. Once the parent accepts the code, onVerified sends the
 * amount from the intent to the model's applyWithdraw in the background. The screen closes with
 * RESULT_OK when that call returns without error. After a failure it shows a notice and closes
 * with RESULT_CANCELED.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * Verifies the member's phone, then applies for the withdrawal of the amount; closes with OK once
 * the application is recorded.
 */
public class ShopAccountVerifyPhoneCashActivity extends ShopAccountVerifyPhoneActivity {

    /**
     * The amount is passed as the caller's text and reaches applyWithdraw unchanged.
     */
    public static void start(Activity activity, int requestCode, String amount) {
        activity.startActivityForResult(new Intent(activity, ShopAccountVerifyPhoneCashActivity.class)
                .putExtra("amount", amount), requestCode);
    }

    @Override
    protected void onVerified() {
        final String amount = getIntent().getStringExtra("amount");
        // Nothing is stored in the result; only whether applyWithdraw throws decides the outcome.
        new ActionHelper<Object>() {
            @Override
            protected void query(Result result) throws Exception {
                ((ZhiyueApplication) getApplication()).getZhiyueModel().applyWithdraw(amount);
            }
        }.setCallback(new ActionHelper.ActionCallback<Object>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Object result, int tag) {
                // A failure ends the screen rather than allowing a retry, so the caller sees
                // RESULT_CANCELED and can decide what to do next.
                if (e != null) {
                    noticeRes(R.string.action_fail);
                    finish(RESULT_CANCELED);
                } else {
                    finish(RESULT_OK);
                }
            }
        }).execute();
    }
}
