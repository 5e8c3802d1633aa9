package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.launcher.MapNavigationLauncher;

/**
 * A provider's place (the map's tiles can't load here, so its name and coordinates show); the
 * navigation and route plan buttons find the user's own position and route from it to the place.
 */
public class ServiceMapLocationActivity extends Activity implements AMapLocationListener {

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_LAT = "lat";
    public static final String EXTRA_LNG = "lng";

    boolean routePlan;

    public static void launch(Activity activity, String name, double lat, double lng) {
        activity.startActivity(new Intent(activity, ServiceMapLocationActivity.class)
                .putExtra(EXTRA_NAME, name).putExtra(EXTRA_LAT, lat).putExtra(EXTRA_LNG, lng));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_map_location);
        ((TextView) findViewById(R.id.tv_map_name)).setText(getIntent().getStringExtra(EXTRA_NAME));
        ((TextView) findViewById(R.id.tv_map_position)).setText(getIntent().getDoubleExtra(EXTRA_LAT, 0) + ","
                + getIntent().getDoubleExtra(EXTRA_LNG, 0));
        findViewById(R.id.btn_map_navigation).setOnClickListener(v -> locate(false));
        findViewById(R.id.btn_map_route).setOnClickListener(v -> locate(true));
    }

    /** Finds the user's position, then navigates (the map app, else the route plan) or plans the route. */
    void locate(boolean plan) {
        routePlan = plan;
        LocationManagerProxy.getInstance(this).requestLocationData(this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        LocationManagerProxy.getInstance(this).removeUpdates(this);
        double lat = location == null ? 0 : location.getLatitude();
        double lng = location == null ? 0 : location.getLongitude();
        String name = getIntent().getStringExtra(EXTRA_NAME);
        if (routePlan) {
            MapNavigationLauncher.openRoutePlan(this, lat, lng, name, getIntent().getDoubleExtra(EXTRA_LAT, 0),
                    getIntent().getDoubleExtra(EXTRA_LNG, 0));
        } else {
            MapNavigationLauncher.openNavigation(this, lat, lng, name, getIntent().getDoubleExtra(EXTRA_LAT, 0),
                    getIntent().getDoubleExtra(EXTRA_LNG, 0));
        }
    }
}
