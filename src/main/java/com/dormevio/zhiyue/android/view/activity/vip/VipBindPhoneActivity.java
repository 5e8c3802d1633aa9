/*
 * Launch helpers for the inherited bind-phone form. Both open it for a result, passing the number
 * and the type as the "phone" and "type" extras.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

/**
 * Binds a phone number to the member's account: the bind form of VipSnsLoginBindPhoneVerifyActivity,
 * opened from the app's bind-phone entries.
 */
public class VipBindPhoneActivity extends VipSnsLoginBindPhoneVerifyActivity {

    public static void start(Activity activity, int requestCode, String phone, String type) {
        activity.startActivityForResult(new Intent(activity, VipBindPhoneActivity.class).putExtra("phone", phone)
                .putExtra("type", type), requestCode);
    }

    /**
     * Identical to start; the same request code comes back in onActivityResult.
     */
    public static void startForResult(Activity activity, int requestCode, String phone, String type) {
        start(activity, requestCode, phone, type);
    }
}
