/*
 * Opens navigation to a target in an external map app, and falls back to a route-planning web page
 * shown in the in-app browser. openNavigation tries the map app's intent first. When starting it
 * throws, openRoutePlan checks that the user's own position is known and shows a toast if not.
 * Otherwise openWebRoutePlan formats both positions into the page address.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.File;

public class MapNavigationLauncher {
    public static void openNavigation(Context context, double yourLat, double yourLng, String targetName, double targetLat, double targetLng) {

        // Availability is judged by whether the app accepts the launch intent; if it does not,
        // the web route plan is opened instead.
        boolean isAMapInstalled = true;
        if (isAMapInstalled) {
            // startActivity throws ActivityNotFoundException when no installed app handles this
            // package-bound intent, and that exception is what sends control to the web fallback.
            try {
                Intent intent = buildAmapIntent(targetName, targetLat, targetLng);
                if (intent != null) {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                openRoutePlan(context, yourLat, yourLng, targetName, targetLat, targetLng);
            }
        } else {
            openRoutePlan(context, yourLat, yourLng, targetName, targetLat, targetLng);
        }
    }

    public static void openRoutePlan(Context context, double yourLat, double yourLng, String targetName, double targetLat, double targetLng) {
        if (!hasValidCoordinates(yourLat, yourLng)) {
            ToastUtils.showToastRes(context, R.string.sp_map_path_my_position_lost);
        } else {
            openWebRoutePlan(context, yourLat, yourLng, targetName, targetLat, targetLng);
        }
    }

    /**
     * A zero in either coordinate counts as an unknown position; for example, lat 31.2 with lng 0
     * makes openRoutePlan show the toast.
     */
    private static boolean hasValidCoordinates(double lat, double lng) {
        return lat != 0 && lng != 0;
    }

    /**
     * Reports whether a data directory for the package exists under /data/data.
     */
    private static boolean isPackageInstalled(String packagename) {
        File amapFile = new File("/data/data/" + packagename);
        if (amapFile.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The name and coordinates are concatenated into the query as given, and setPackage limits the
     * intent to the map app so that no other app can take it.
     */
    private static Intent buildAmapIntent(String poiname, double lat, double lon) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://viewMap?poiname=" + poiname + "&lat=" + Double.toString(lat) + "&lon=" + Double.toString(lon) + "&dev=0"));
        intent.setPackage("com.autonavi.minimap");
        return intent;
    }

    private static void openWebRoutePlan(Context context, double yourLat, double yourLng, String targetName, double targetLat, double targetLng) {
        // The positional arguments fill the from and to parts as lat,lng(label): first the user's
        // position, labelled with the my-position string, then the target, labelled with
        // targetName. For example, a target at 31.2, 121.5 gives "to=31.2,121.5(name)". The page
        // opens through openUrl with the footer and cookies on.
        String url = String.format("http://mo.amap.com/?from=%1$s,%2$s(%3$s)&to=%4$s,%5$s(%6$s)&type=0&opt=1&dev=0",
                Double.toString(yourLat),
                Double.toString(yourLng),
                context.getString(R.string.sp_map_my_position),
                Double.toString(targetLat),
                Double.toString(targetLng),
                targetName);
        InternalBrowserLauncher.openUrl(context, url, context.getString(R.string.sp_map_path_plan));
    }
}
