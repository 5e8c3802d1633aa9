/*
 * Builds and posts status-bar notifications for push messages, and plays standalone alerts. Both
 * notification builders follow the same steps. Each creates an auto-cancelling notification, and
 * adds sound and vibration only when the caller does not ask to ignore them and the current user
 * has the sound or shock preference enabled. Each then attaches a one-shot PendingIntent from
 * NotificationIntentFactory and posts it through NotificationManager. The push variant also adds
 * click-tracking extras, plus a badge count set by reflection where SystemUtils reports support.
 */
package com.dormevio.zhiyue.android.view.utils.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.SystemUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.view.activity.launcher.NotificationIntentFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper {

    public static void showPushNotification(Context context, UserPreferences userPreferences, int columnType, int clipId, String clipItemId, String title, String content, boolean isIgnoreSoundVibrater, PushVO push, int badgeCount) {
        // 创建一个notify
        Notification notification = new Notification(R.drawable.ic_launcher, content, System.currentTimeMillis());
        // Assignment replaces any earlier flags; FLAG_AUTO_CANCEL removes the notification when
        // the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        String userId = userPreferences.getUserId();// 当前用户
        LogUtils.d("ZhiyueNotification", "userId = " + userId);
        if (isIgnoreSoundVibrater || !userPreferences.isEnabled(userId, "sound")) {
            // 静音
            LogUtils.d("ZhiyueNotification", "NOT SOUND");
        } else {
            // A bundled sound is used only for column type 2 with sub -1; every other push gets
            // the system default sound.
            if (columnType == 2 && push.getSub() == -1) {
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131165185");
                notification.sound = uri;
            } else {
                notification.defaults = Notification.DEFAULT_SOUND;
            }
            LogUtils.d("ZhiyueNotification", "SOUND");
        }
        if (isIgnoreSoundVibrater || !userPreferences.isEnabled(userId, "shock")) {
            LogUtils.d("ZhiyueNotification", "NOT VIBRATE");
        } else {
            // Pattern in milliseconds: wait 100, vibrate 250, pause 100, vibrate 500.
            notification.vibrate = new long[]{100, 250, 100, 500};
            LogUtils.d("ZhiyueNotification", "VIBRATE");
        }

        Intent intent = NotificationIntentFactory.createIntent(context, push, columnType, clipId);
        // These extras let the launched screen see that it came from a push click, and which aid,
        // type and service type it carried.
        intent.putExtra("click_push", true);
        intent.putExtra("click_push_aid", push.getAid());
        intent.putExtra("click_push_type", push.getType());
        intent.putExtra("click_push_service_type", push.getPushType());

        // clipId doubles as the request code, so a later push with the same clipId replaces this
        // intent's extras via FLAG_UPDATE_CURRENT; FLAG_ONE_SHOT lets it fire once.
        notification.setLatestEventInfo(context, title, content,
                PendingIntent.getActivity(context, clipId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // logo标记处理
        setBadgeCount(notification, badgeCount);
        // Tag plus id identify the notification, so a second push with the same clipItemId and
        // clipId replaces this one instead of adding another.
        nm.notify(clipItemId, clipId, notification);
    }

    /**
     * Looks up the extraNotification field and its setMessageCount(int) method by reflection. If
     * the field or method is absent, or the call throws, the exception is dropped and the
     * notification is posted without a count.
     */
    private static void setBadgeCount(Notification notification, int badgeCount) {
        if (SystemUtils.supportsMessageCount()) {
            try {   // 利用反射获取extraNotification类
                Field field = notification.getClass().getDeclaredField("extraNotification");
                Object extraNotification = field.get(notification);
                // 利用反射调用ExtraNotification对象的setMessageCount方法
                Method method = extraNotification.getClass()
                        .getDeclaredMethod("setMessageCount", int.class);
                method.invoke(extraNotification, badgeCount);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Plays the sound and a short vibration directly, with no notification, gated by the same
     * per-user sound and shock preferences but with no ignore switch.
     */
    public static void playAlerts(Context context, UserPreferences userPreferences) {
        String userId = userPreferences.getUserId();// 当前用户
        LogUtils.d("ZhiyueNotification", "userId = " + userId);
        if (userPreferences.isEnabled(userId, "sound")) {
            SoundPlayer.playNotificationSound(context);
            LogUtils.d("ZhiyueNotification", "SOUND");
        } else {
            LogUtils.d("ZhiyueNotification", "NOT SOUND");
        }
        if (userPreferences.isEnabled(userId, "shock")) {
            // A single 100 ms buzz, unlike the four-step pattern used on notifications.
            vibrate2(context, 100L);
            LogUtils.d("ZhiyueNotification", "VIBRATE");
        } else {
            LogUtils.d("ZhiyueNotification", "NOT VIBRATE");
        }
    }

    public static void vibrate2(Context context, long milliseconds) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(milliseconds);
    }

    public static void showNotification(Context context, UserPreferences userPreferences, int columnType, int resId, String category, String title, String content, PushVO push, boolean isIgnoreSoundVibrater) {
        // 创建一个notify
        Notification notification = new Notification(R.drawable.ic_launcher, content, System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        String userId = userPreferences.getUserId();// 当前用户
        LogUtils.d("ZhiyueNotification", "userId = " + userId);
        if (isIgnoreSoundVibrater || !userPreferences.isEnabled(userId, "sound")) {
            // 静音
            LogUtils.d("ZhiyueNotification", "NOT SOUND");
        } else {
            // The cast requires the context to be the ZhiyueApplication instance; any other
            // context throws ClassCastException here, but only when sound is enabled.
            Uri uri = Uri.parse("android.resource://" + ((ZhiyueApplication) context).getPackageName() + "/2131165184");
            notification.sound = uri;
            LogUtils.d("ZhiyueNotification", "SOUND");
        }
        if (isIgnoreSoundVibrater || !userPreferences.isEnabled(userId, "shock")) {
            LogUtils.d("ZhiyueNotification", "NOT VIBRATE");
        } else {
            notification.vibrate = new long[]{100, 250, 100, 500};
            LogUtils.d("ZhiyueNotification", "VIBRATE");
        }

        // resId serves as the request code and, with category as the tag, as the notification id,
        // so repeated calls with the same pair update one notification.
        Intent intent = NotificationIntentFactory.createIntent(context, push, columnType, resId);
        notification.setLatestEventInfo(context, title, content,
                PendingIntent.getActivity(context, resId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(category, resId, notification);
    }
}
