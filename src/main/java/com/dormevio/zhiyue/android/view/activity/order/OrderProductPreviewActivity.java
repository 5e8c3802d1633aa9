package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The preview of an item being edited (OrderPreviewLauncher.openOrderProductPreview); its
 * submit belongs to the product editing jobs.
 */
public class OrderProductPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("orderTitle"));
    }
}
