/*
 * A map screen where the shop owner places the shop: the marker is kept on the camera's centre
 * whenever the camera moves, both from drags and from code. The starting point comes from the
 * caller's lat and lng strings, with fixed fallbacks when they are missing or unparsable. The
 * locate path asks through a confirm dialog and, once a single location fix arrives, moves the
 * camera there. The map view's lifecycle is forwarded from the activity's own.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * Picks the shop's place on a map: the marker follows the map's centre; confirm returns it as
 * SHOP_LNG and SHOP_LAT, locate moves the map to the device's position, close leaves.
 */
public class ShopMapLocationActivity extends Activity implements AMapLocationListener {

    /**
     * Coordinates travel as strings; onCreate parses them, so any text is accepted here.
     */
    public static void start(Activity activity, String lat, String lng, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ShopMapLocationActivity.class).putExtra("lat", lat)
                .putExtra("lng", lng), requestCode);
    }

    MapView mapView;
    AMap aMap;
    Marker marker;
    CameraPosition cameraPosition;
    LocationManagerProxy locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_map_location);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.shop_map_title);
        // The map view is built in code and added to the layout's container; its onCreate must get
        // the saved state before getMap is used.
        mapView = new MapView(this);
        ((ViewGroup) findViewById(R.id.lay_map)).addView(mapView);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Each coordinate falls back separately, so a good lat with a bad lng still mixes the
        // given lat with the default lng.
        LatLng start = new LatLng(parse(getIntent().getStringExtra("lat"), 39.908), parse(getIntent().getStringExtra("lng"), 116.397));
        marker = aMap.addMarker(new MarkerOptions().position(start).title(getString(R.string.shop_map_title)));
        // Registered before the first move so the camera listener sees every later change.
        aMap.setOnCameraChangeListener(new ShopMapCameraChangeListener(this));
        moveTo(start);
        findViewById(R.id.btn_confirm).setOnClickListener(new ShopMapConfirmClickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(v -> ConfirmDialog.showConfirm(this, getLayoutInflater(), "",
                getString(R.string.shop_map_close_text), new ShopMapCloseClickListener(this)));
        findViewById(R.id.btn_locate).setOnClickListener(v -> ConfirmDialog.showConfirm(this, getLayoutInflater(), "",
                getString(R.string.shop_map_locate_text), new ShopMapLocateClickListener(this)));
    }

    /**
     * Null input makes parseDouble throw and is caught like any bad text, so parse(null, 1.0) and
     * parse("abc", 1.0) both give 1.0.
     */
    static double parse(String value, double otherwise) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return otherwise;
        }
    }

    /** Centres the map there (a drag is told by the camera listener). */
    void moveTo(LatLng place) {
        // Always zoom level 16, so a located or starting point resets any zoom the user chose.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 16));
        // Reads the position back from the map rather than building it, keeping the stored
        // position and marker in step with the real camera.
        updateCameraPosition(aMap.getCameraPosition());
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Keeps the latest camera position for the rest of the screen and puts the marker on its
     * target.
     */
    void updateCameraPosition(CameraPosition position) {
        cameraPosition = position;
        marker.setPosition(position.target);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Updates are removed before anything else, so only the first fix is used, even a null
        // one.
        locationManager.removeUpdates(this);
        if (location == null) {
            showNotice(R.string.shop_get_location_fail);
            return;
        }
        moveTo(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    void showNotice(int resId) {
        ToastUtils.show(this, resId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must get resume, pause and destroy along with the activity; pause and
        // destroy go to it before the activity's own.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
