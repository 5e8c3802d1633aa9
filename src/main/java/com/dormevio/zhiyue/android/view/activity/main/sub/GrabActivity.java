package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The red packet grab screen.
 */
public class GrabActivity extends Activity {

    public static void start(Activity activity, String grabId, String title, boolean fromPush) {
        activity.startActivity(new Intent(activity, GrabActivity.class).putExtra("grabId", grabId)
                .putExtra("title", title).putExtra("fromPush", fromPush));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.district_grab);
    }
}
