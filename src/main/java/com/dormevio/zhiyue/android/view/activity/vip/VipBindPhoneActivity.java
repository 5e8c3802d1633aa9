package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Binds a phone number to the member's account.
 */
public class VipBindPhoneActivity extends Activity {

    public static void start(Activity activity, int requestCode, String phone, String type) {
        activity.startActivityForResult(new Intent(activity, VipBindPhoneActivity.class).putExtra("phone", phone)
                .putExtra("type", type), requestCode);
    }

    public static void startForResult(Activity activity, int requestCode, String phone, String type) {
        start(activity, requestCode, phone, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.district_bind_phone);
    }
}
