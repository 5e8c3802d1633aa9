/*
 * Builds one UserPreferences from the context at construction and hands out that same instance on
 * every call.
 */
package com.dormevio.zhiyue.android.model;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.UserPreferences;

/**
 * The device-side stores of the model.
 */
public class SystemManagers {

    private final UserPreferences userPreferences;

    SystemManagers(Context context) {
        this.userPreferences = new UserPreferences(context);
    }

    public UserPreferences getUserPreferences() {
        return userPreferences;
    }
}
