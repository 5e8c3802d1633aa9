/*
 * Asks the AMap location proxy for one fix and reports exactly one outcome to the listener: a fix,
 * a null fix as a failure, or a timeout after TIMEOUT ms. locate sets waiting and arms the
 * timeout. Whichever of onLocationChanged or the timeout runs first clears waiting, so the other
 * one does nothing. destroy disarms both and releases the proxy.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.content.Context;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * Asks the location service once for the device's position; no answer within TIMEOUT counts as a
 * timeout.
 */
public class RegionLocator implements AMapLocationListener {

	/** Told the position, that none could be found, or that the request timed out. */
	public interface LocationListener {
		void onLocationFailed();

		void onLocationReceived(AMapLocation location);

		void onLocationTimeout();
	}

	/**
	 * Milliseconds, so 15 seconds, before a pending request counts as timed out.
	 */
	static final long TIMEOUT = 15000;

	private final LocationManagerProxy proxy;
	private final Handler handler = new Handler();
	private LocationListener listener;
	/**
	 * True between locate and the first answer, the timeout or destroy; fixes arriving outside
	 * that window are ignored.
	 */
	private boolean waiting;

	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			if (waiting) {
				waiting = false;
				// Stops further updates from the proxy once the request has given up.
				proxy.removeUpdates(RegionLocator.this);
				if (listener != null) {
					listener.onLocationTimeout();
				}
			}
		}
	};

	public RegionLocator(Context context) {
		proxy = LocationManagerProxy.getInstance(context);
	}

	public void setListener(LocationListener listener) {
		this.listener = listener;
	}

	public void locate() {
		waiting = true;
		// Drops an earlier timeout, so a repeated locate gets the full wait instead of timing out
		// early.
		handler.removeCallbacks(timeout);
		handler.postDelayed(timeout, TIMEOUT);
		proxy.requestLocationData(this);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (!waiting) {
			return;
		}
		waiting = false;
		handler.removeCallbacks(timeout);
		if (listener == null) {
			return;
		}
		if (location == null) {
			listener.onLocationFailed();
		} else {
			listener.onLocationReceived(location);
		}
	}

	public void destroy() {
		waiting = false;
		handler.removeCallbacks(timeout);
		proxy.destroy();
	}
}
