/*
 * Shows the plain simple_screen layout with the starting intent's "title" extra as its header
 * text.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * A second-hand item's article screen; its creator header shows no contact rows.
 */
public class ArticleSecondHandActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
    }
}
