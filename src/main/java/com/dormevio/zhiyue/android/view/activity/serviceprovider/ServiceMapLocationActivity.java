/*
 * Shows a provider's place by name and coordinates, and its route button asks the AMap location
 * service for the user's position. onLocationChanged then hands that position and the place to
 * MapNavigationLauncher. The place lives only in the intent extras set by launch, and both
 * onCreate and onLocationChanged read it back from there.
 */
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
 * route button finds the user's own position and routes from it to the place.
 */
public class ServiceMapLocationActivity extends Activity implements AMapLocationListener {

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_LAT = "lat";
    public static final String EXTRA_LNG = "lng";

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
        // Each tap registers this activity as the listener, and the answer arrives in
        // onLocationChanged.
        findViewById(R.id.btn_map_route).setOnClickListener(v ->
                LocationManagerProxy.getInstance(this).requestLocationData(this));
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Updates are removed before navigating, so only the first fix opens navigation rather
        // than one launch per fix. A null location makes the origin 0,0, and a missing place
        // coordinate also reads as 0.
        LocationManagerProxy.getInstance(this).removeUpdates(this);
        MapNavigationLauncher.openNavigation(this, location == null ? 0 : location.getLatitude(),
                location == null ? 0 : location.getLongitude(), getIntent().getStringExtra(EXTRA_NAME),
                getIntent().getDoubleExtra(EXTRA_LAT, 0), getIntent().getDoubleExtra(EXTRA_LNG, 0));
    }
}
