/*
 * Parses each payload into a PushVO and hands its fields, along with the whole object, to
 * NotificationHelper together with fresh user preferences.
 */
package com.dormevio.zhiyue.android.service.push;

import android.content.Context;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.utils.notify.NotificationHelper;
import com.push.client.PushClient;

/**
 * Receives the push service's messages (PushVO JSON) and shows each as a notification; a later
 * push of the same clip and item replaces the shown one.
 */
public class PushMessageReceiver implements PushClient.MessageReceiver {

    @Override
    public void onMessage(Context context, String payload) {
        try {
            // A malformed payload fails here, before anything is shown.
            PushVO push = JsonUtils.fromJson(payload, PushVO.class);
            NotificationHelper.showPushNotification(context, new UserPreferences(context), push.getColumnType(),
                    push.getClipId(), push.getAid(), push.getTitle(), push.getContent(), false, push, 1);
        } catch (Exception e) {
            // Any parse or display failure is only logged, so a bad payload shows no notification
            // and nothing is thrown back to the push client.
            LogUtils.e("PushMessageReceiver", e);
        }
    }
}
