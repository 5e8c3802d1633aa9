/*
 * Wraps one private SharedPreferences file. Each getter reads a single key with a fixed default;
 * the server URL and app id default to packaged string resources. Each setter writes through
 * apply, which updates the in-memory values at once and writes to disk in the background without
 * reporting the result. Per-member keys are formed by appending "_" plus the user id, or
 * "verified_phone_" plus the id for the phone.
 */
package com.dormevio.zhiyue.android.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.R;

/**
 * The app's saved settings: the server address, the signed-in user and the splash ad.
 */
public class AppSettings {

    /**
     * The file name; renaming it leaves every value saved so far unread.
     */
    static final String PREFS = "zhiyue_settings";

    private final Context context;
    private final SharedPreferences prefs;

    public AppSettings(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The base URL of the app's server, ending in "/"; the "server_url" setting wins over the
     * packaged default.
     */
    public String getServerUrl() {
        // Falls back to the R.string.server_url resource when no value has been saved.
        return prefs.getString("server_url", context.getString(R.string.server_url));
    }

    public String getUserId() {
        // Null until a user id has been saved.
        return prefs.getString("user_id", null);
    }

    public void saveUserId(String userId) {
        prefs.edit().putString("user_id", userId).apply();
    }

    /** How the app uses regions (3: members pick one); saved from the app's record. */
    public int getRegionMode() {
        // 0 when no mode has ever been saved.
        return prefs.getInt("region_mode", 0);
    }

    public void saveRegionMode(int regionMode) {
        prefs.edit().putInt("region_mode", regionMode).apply();
    }

    /**
     * Returns the same stored value as getRegionMode and getAppMode.
     */
    public int getMainMode() {
        return getRegionMode();
    }

    /** How the app runs: 3 is a portal whose regions may be apps of their own (the region mode). */
    public int getAppMode() {
        return getRegionMode();
    }

    /** The app a member switched to by picking a region of another app. */
    public void setAppId(String appId) {
        prefs.edit().putString("app_id", appId).apply();
    }

    /** The app this install runs: the one switched to, else the packaged one. */
    public String getAppId() {
        // Falls back to the R.string.app_id resource until setAppId has been called.
        return prefs.getString("app_id", context.getString(R.string.app_id));
    }

    /** A device id made once for this install. */
    public String getDeviceId() {
        String id = prefs.getString("device_id", null);
        // Made on first request from a random UUID and saved; later calls return the saved id.
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public boolean isFirstVipUse() {
        // True until saveVipUsed has been called.
        return prefs.getBoolean("first_vip_use", true);
    }

    public void saveVipUsed() {
        prefs.edit().putBoolean("first_vip_use", false).apply();
    }

    public void saveSplash(String url, int width, int height, long time) {
        // All four values go in one edit, so they are applied together.
        prefs.edit().putString("splash_url", url).putInt("splash_width", width).putInt("splash_height", height)
                .putLong("splash_time", time).apply();
    }

    public String getSavedSplash() {
        return prefs.getString("splash_url", null);
    }

    public long getSavedSplashTime() {
        // 0 when no splash has been saved.
        return prefs.getLong("splash_time", 0);
    }

    public void saveSplashLink(String link) {
        prefs.edit().putString("splash_link", link).apply();
    }

    public String getSavedSplashLink() {
        return prefs.getString("splash_link", null);
    }

    /** How shares are made (0: the app's default). */
    public int getShareOption() {
        return prefs.getInt("share_option", 0);
    }

    /** Keeps the phone the member verified for their orders. */
    public void saveVerifiedPhone(String userId, String phone) {
        // The key is the prefix plus the user id; for example, user "42" gives
        // "verified_phone_42".
        prefs.edit().putString("verified_phone_" + userId, phone).apply();
    }

    /** The phone the member verified for their orders, or null. */
    public String getVerifiedPhone(String userId) {
        return prefs.getString("verified_phone_" + userId, null);
    }

    /** A flag kept for one member (such as a function's notice once seen). */
    public void setUserBoolean(String userId, String key, boolean value) {
        // The key is the flag name, "_", then the user id; for example, "notice" and "42" give
        // "notice_42". A flag never set reads false.
        prefs.edit().putBoolean(key + "_" + userId, value).apply();
    }

    public boolean getUserBoolean(String userId, String key) {
        return prefs.getBoolean(key + "_" + userId, false);
    }
}
