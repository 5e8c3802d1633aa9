package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * A tabloid's list of items, under its title.
 */
public class TabloidListActivity extends Activity {

    /** fromFeed: opened from a feed row. */
    public static void start(Activity activity, String tabloidId, String title, boolean fromFeed) {
        Intent intent = new Intent(activity, TabloidListActivity.class);
        intent.putExtra("tabloid_id", tabloidId);
        intent.putExtra("title", title);
        intent.putExtra("from_feed", fromFeed);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
    }
}
