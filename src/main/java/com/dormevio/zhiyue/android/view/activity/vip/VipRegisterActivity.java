/*
 * Hosts UserRegisterFragment in a container under a fixed title and is started for a result. Any
 * child activity that returns RESULT_OK makes this screen also return RESULT_OK and close, which
 * is how a finished sign-up travels back to the caller's requestCode.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Signing up with a phone (UserRegisterFragment); once the details are in, the new member is
 * signed in and the screen closes with OK.
 */
public class VipRegisterActivity extends FragmentActivity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipRegisterActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_register);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.register_title);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy; commitNow attaches it
        // synchronously.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.register_container, new UserRegisterFragment()).commitNow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is treated alike; any other result leaves the screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
