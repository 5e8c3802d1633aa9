/*
 * Reuses the parent's bind-phone flow and changes only the reported result. By overriding
 * finish(int), which the parent calls after a successful bind, it turns RESULT_OK into 1 and
 * passes every other code through.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

/**
 * Where a member binds a phone number before posting: the bind form of
 * VipSnsLoginBindPhoneVerifyActivity, whose success answers 1 (the gate judges result 1 as bound).
 */
public class VipTougaoBindPhoneVerifyActivity extends VipSnsLoginBindPhoneVerifyActivity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipTougaoBindPhoneVerifyActivity.class), requestCode);
    }

    @Override
    public void finish(int resultCode) {
        // Example: RESULT_OK (-1) becomes 1, while RESULT_CANCELED (0) stays 0.
        super.finish(resultCode == RESULT_OK ? 1 : resultCode);
    }
}
