package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The member's message center; entry tells where it was opened from.
 */
public class VipMessageCenterActivity extends Activity {

    public static void start(Activity activity, int entry) {
        activity.startActivity(new Intent(activity, VipMessageCenterActivity.class).putExtra("entry", entry));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.district_message_center);
    }
}
