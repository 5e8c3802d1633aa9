package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The shop owner's preview of one of their items (OrderPreviewLauncher.openOrderListPreview); its
 * entry buttons belong to the shop item jobs.
 */
public class OrderListPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.order_list_preview_title);
    }
}
