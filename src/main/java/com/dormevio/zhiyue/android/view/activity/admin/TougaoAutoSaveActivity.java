package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The post editor, opened on the draft in the "draft" extra.
 */
public class TougaoAutoSaveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.tougao_title);
    }
}
