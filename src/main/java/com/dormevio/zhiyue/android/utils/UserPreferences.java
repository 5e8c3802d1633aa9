/*
 * Reads and writes the app's private preference file. Each key is built from a fixed prefix plus
 * the user id, device id or phone it belongs to, so each owner gets its own entry. Getters supply
 * a default when a key was never written. Setters use apply, so the value is visible in memory at
 * once and reaches disk in the background. getUserId instead asks the application's model for the
 * current user.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * The member's own settings on this device, kept per user id.
 */
public class UserPreferences {

    final SharedPreferences prefs;

    public UserPreferences(Context context) {
        // Every instance opens the same named file in private mode, so separate instances see each
        // other's writes.
        prefs = context.getSharedPreferences("zhiyue_user_prefs", Context.MODE_PRIVATE);
    }

    /** The time of the newest camera photo already offered to the user, 0 before any. */
    public long getLastPhotoTime(String userId) {
        // Key example: user id "42" reads "last_photo_time_42", and the empty id of a visitor
        // reads "last_photo_time_".
        return prefs.getLong("last_photo_time_" + userId, 0);
    }

    public void setLastPhotoTime(String userId, long time) {
        prefs.edit().putLong("last_photo_time_" + userId, time).apply();
    }

    /** The md5 of the last square ad shown, so each ad is shown once. */
    public String getSquareAdMd5() {
        return prefs.getString("square_ad_md5", null);
    }

    public void setSquareAdMd5(String md5) {
        prefs.edit().putString("square_ad_md5", md5).apply();
    }

    /** Whether the app still has to ask this device's user for leave to locate them. */
    public boolean shouldAskLocation(String deviceId) {
        // The default is true, so a device with no stored entry is asked.
        return prefs.getBoolean("location_prompt_" + deviceId, true);
    }

    public void setLocationPrompted(String deviceId, boolean prompt) {
        // Writes under the same key that shouldAskLocation reads, so passing false stops later
        // prompts for that device.
        prefs.edit().putBoolean("location_prompt_" + deviceId, prompt).apply();
    }

    /** The user's answer to the location prompt on this device. */
    public boolean isLocationAllowed(String deviceId) {
        // Reads false until an answer has been stored.
        return prefs.getBoolean("location_allowed_" + deviceId, false);
    }

    public void setLocationAllowed(String deviceId, boolean allowed) {
        prefs.edit().putBoolean("location_allowed_" + deviceId, allowed).apply();
    }

    /** Keeps the id (a photo's time) of the last photo the user posted. */
    public void saveLastSelectedId(String userId, long id) {
        // Uses the key of setLastPhotoTime, so these two methods overwrite each other's value.
        setLastPhotoTime(userId, id);
    }

    /** Whether the signed-in member is a VIP member. */
    public void setVip(boolean vip) {
        // Stored under one key for the whole file, not per user id.
        prefs.edit().putBoolean("vip", vip).apply();
    }

    /** When a sign-in code was last asked for the phone, 0 before any. */
    public long getCodeRequestTime(String phone) {
        return prefs.getLong("code_request_" + phone, 0);
    }

    /** Keeps when a sign-up code was sent to the phone, as setCodeRequestTime. */
    public void saveVerifySendTime(String phone, long time) {
        setCodeRequestTime(phone, time);
    }

    public void setCodeRequestTime(String phone, long time) {
        // getCodeRequestTime and saveVerifySendTime use this same key, so sign-in and sign-up
        // requests for one phone share a single timestamp.
        prefs.edit().putLong("code_request_" + phone, time).apply();
    }

    /** The article text size the user chose ("small", "normal", "large"); null before any. */
    public String getFontSize() {
        return prefs.getString("font_size", null);
    }

    public void setFontSize(String fontSize) {
        prefs.edit().putString("font_size", fontSize).apply();
    }

    /** The signed-in member's id, or "" for a visitor. */
    public String getUserId() {
        User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
        // A missing user gives the empty string. Per-user keys then collapse to forms such as
        // "sound_", shared by every visitor.
        return user == null ? "" : user.getId();
    }

    /** Whether the member's alert ("sound", "shock") is on; each is on until turned off. */
    public boolean isEnabled(String userId, String key) {
        // Key example: key "sound" with user "42" reads "sound_42".
        return prefs.getBoolean(key + "_" + userId, true);
    }
}
