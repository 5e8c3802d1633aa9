/*
 * A singleton view of the application's list of open activities; it keeps no list of its own and
 * reads ZhiyueApplication's list on every call.
 */
package com.dormevio.zhiyue.android.view;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.util.List;

/**
 * The app's open screens, as the application keeps them.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public List<Activity> getActivities() {
        return ZhiyueApplication.getInstance().getActivities();
    }
}
