/*
 * Probes the platform's Notification class by reflection and turns the presence of a declared
 * extraNotification field into a yes or no.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Notification;

/**
 * Facts about the device's system.
 */
public class SystemUtils {

    /**
     * True when notifications carry an extraNotification with a message count for the launcher
     * badge, as on MIUI.
     */
    public static boolean supportsMessageCount() {
        try {
            // The field is never read. Only whether getDeclaredField finds it or throws
            // NoSuchFieldException decides the answer.
            Notification.class.getDeclaredField("extraNotification");
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
