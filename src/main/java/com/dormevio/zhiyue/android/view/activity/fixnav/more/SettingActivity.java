/*
 * Shows the settings page with its header title and a logout entry that only a signed-in member
 * sees. Tapping the entry logs the application's shared model out and closes the page.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * The app's settings, opened from the "more" list: a signed-in member can log out here.
 */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.more_setting_title);
        final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        View logout = findViewById(R.id.setting_logout);
        // Visibility is decided once, when the page is created, so an anonymous member never sees
        // the entry.
        logout.setVisibility(model.isUserAnonymous() ? View.GONE : View.VISIBLE);
        logout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The captured model is the application's shared instance, fetched once above;
                // after logging out the page closes itself.
                model.logout();
                finish();
            }
        });
    }
}
