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
}
