/*
 * Delivers push JSON through PushClient.deliver with a StubServer running, then reads the
 * resulting notification from the shadow NotificationManager. The first test follows the
 * notification's content intent into ArticleForumActivity. The second turns off the member's sound
 * and vibration settings in zhiyue_user_prefs before pushing.
 */
package com.dormevio.zhiyue.android.service.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.push.client.PushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push that reaches the app shows as a notification whose tap opens the pushed article. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    StubServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Notification push(String aid, int clipId) {
        // Only aid and clipId vary. The notification is looked up with aid as its tag and clipId
        // as its id, so the result is null unless the app posts it under that pair.
        PushClient.deliver("{\"aid\":\"" + aid + "\",\"type\":\"article\",\"title\":\"停水通知\",\"content\":\"周三上午停水\",\"clipId\":"
                + clipId + ",\"columnType\":1}");
        // Moves the looper clock 10 ms so that work posted by the delivery runs before the lookup.
        AppTestSupport.advance(10);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(aid, clipId);
    }

    @Test
    public void aPushWithSoundOnSoundsAndItsTapOpensTheArticle() throws Exception {
        Notification notification = push("3002", 1002);
        // Masking checks one bit whatever other defaults are set. For example, defaults of
        // DEFAULT_ALL still yield DEFAULT_SOUND.
        assertEquals(Notification.DEFAULT_SOUND, notification.defaults & Notification.DEFAULT_SOUND);
        assertTrue(notification.vibrate != null);
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);

        // getSavedIntent exposes the intent wrapped in the PendingIntent. It is launched as a tap
        // would launch it, then polled until the article shows the expected text.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ArticleForumActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("click_push", false));
        ArticleForumActivity article = (ArticleForumActivity) AppTestSupport.launch(tap).get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(article).contains("周三上午停水通知")));
    }

    @Test
    public void theMembersSoundAndShockSettingsSilenceAPush() {
        // commit makes both false values readable before the push is handled.
        app.getSharedPreferences("zhiyue_user_prefs", 0).edit().putBoolean("sound_", false).putBoolean("shock_", false).commit();
        Notification notification = push("3001", 1003);
        assertEquals(0, notification.defaults & Notification.DEFAULT_SOUND);
        assertNull(notification.sound);
        assertNull(notification.vibrate);
    }
}
