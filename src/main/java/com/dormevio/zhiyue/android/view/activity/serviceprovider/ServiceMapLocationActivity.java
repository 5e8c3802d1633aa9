package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Where a provider is: its name and position (no map tiles load here).
 */
public class ServiceMapLocationActivity extends Activity {

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_LAT = "lat";
    public static final String EXTRA_LNG = "lng";

    public static void launch(Activity activity, String name, double lat, double lng) {
        Intent intent = new Intent(activity, ServiceMapLocationActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_LAT, lat);
        intent.putExtra(EXTRA_LNG, lng);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_detail_info);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra(EXTRA_NAME));
        ((TextView) findViewById(R.id.sdi_price)).setText(getString(R.string.service_position,
                getIntent().getDoubleExtra(EXTRA_LAT, 0), getIntent().getDoubleExtra(EXTRA_LNG, 0)));
    }
}
