package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app remembers for its user on the device.
 */
public class UserPreferences {

    private final SharedPreferences preferences;

    public UserPreferences(Context context) {
        this.preferences = context.getSharedPreferences("zhiyue_user", Context.MODE_PRIVATE);
    }

    /** The md5 of the last square ad shown, so each ad is shown once. */
    public String getSquareAdMd5() {
        return preferences.getString("square_ad_md5", null);
    }

    public void setSquareAdMd5(String md5) {
        preferences.edit().putString("square_ad_md5", md5).apply();
    }

    /** Whether the app still has to ask this device's user for leave to locate them. */
    public boolean shouldAskLocation(String deviceId) {
        return preferences.getBoolean("location_prompt_" + deviceId, true);
    }

    public void setLocationPrompted(String deviceId, boolean prompt) {
        preferences.edit().putBoolean("location_prompt_" + deviceId, prompt).apply();
    }

    /** The user's answer to the location prompt on this device. */
    public boolean isLocationAllowed(String deviceId) {
        return preferences.getBoolean("location_allowed_" + deviceId, false);
    }

    public void setLocationAllowed(String deviceId, boolean allowed) {
        preferences.edit().putBoolean("location_allowed_" + deviceId, allowed).apply();
    }
}
