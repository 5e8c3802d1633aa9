/*
 * Tests SplashActivity against a StubServer: how it crops its background, whether it offers the
 * VIP entry, which screen it opens for the app settings the server returns, and how
 * SplashAdActivity behaves. Server state is changed with PUT or POST before the splash is built.
 * screenAfterSplash lets the splash run until it starts a screen, then returns that screen's
 * class. The qualifiers fix the screen size that the crop test computes with.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppTestSupport.nextStarted;
import static com.dormevio.zhiyue.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * xxhdpi is 3 pixels per dp, so w360dp-h640dp gives the 1080x1920 screen that the crop comment
 * uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SplashActivityTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Class<?> screenAfterSplash() throws Exception {
        // Only the controller's side effect matters here. settle must report a start within 10000
        // ms of looper time, and the first queued start is taken as the splash's target.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppTestSupport.settle(10000));
        return Class.forName(nextStarted().getComponent().getClassName());
    }

    @Test
    public void backgroundKeepsItsBottomPartForTheScreenBelowTheStatusBar() {
        // 1080x1920 screen, 72 px status bar, 720x1400 background: (1920 - 72) * 720 / 1080 = 1232 rows
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The bitmap is polled for before its size is checked, because it can be set after setup
        // returns.
        assertTrue(waitFor(() -> splash.backgroundBitmap != null));
        assertEquals(72, splash.getStatusBarHeight(3f));
        assertEquals(720, splash.backgroundBitmap.getWidth());
        assertEquals(1232, splash.backgroundBitmap.getHeight());
        assertTrue(splash.backgroundCropped);
    }

    @Test
    public void visitorSeesTheVipEntryInsteadOfTheWatermarkAndItOpensTheLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The entry's visibility is polled rather than read once. Tapping the entry must start
        // VipLoginActivity at once, since nextStarted follows with no settle.
        assertTrue(waitFor(() -> splash.vipEntry.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, splash.findViewById(R.id.watermark).getVisibility());
        splash.vipEntry.performClick();
        assertEquals(VipLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInMemberGetsNoVipEntry() throws Exception {
        // The user is posted to the server and the id saved in zhiyue_settings before the splash
        // is built, so the splash starts as a signed-in member. Waiting for getUser to be non-null
        // makes the visibility checks run after the user is loaded.
        AppTestSupport.send(server, "POST", "users", "{\"id\":\"u1\",\"name\":\"老王\"}");
        RuntimeEnvironment.getApplication().getSharedPreferences("zhiyue_settings", 0).edit()
                .putString("user_id", "u1").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitFor(() -> splash.zhiyueModel.getUser() != null));
        assertEquals(View.GONE, splash.vipEntry.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.watermark).getVisibility());
    }

    @Test
    public void startOpensTheFixedNavigationScreenForHomepageType2() throws Exception {
        // With the seed's app settings unchanged, the start goes to FixNavActivity.
        assertEquals(FixNavActivity.class, screenAfterSplash());
    }

    @Test
    public void startOpensTheAppSquareForAppType4() throws Exception {
        AppTestSupport.send(server, "PUT", "apps/1001", "{\"appType\":4}");
        assertEquals(AppSquareActivity.class, screenAfterSplash());
    }

    @Test
    public void startOpensTheHeadlineMainFrameForHomepageType0() throws Exception {
        AppTestSupport.send(server, "PUT", "apps/1001", "{\"homepageType\":0}");
        assertEquals(MainFrameActivity.class, screenAfterSplash());
    }

    /** A saved splash: the start opens the main screen, then the ad over it. */
    private ActivityController<SplashAdActivity> adScreen(String link) throws Exception {
        // splash_url points at the server's splash/1, and splash_link holds the raw link text. The
        // start queue must then hold FixNavActivity first and SplashAdActivity second, which
        // relies on nextStarted handing out the oldest first.
        RuntimeEnvironment.getApplication().getSharedPreferences("zhiyue_settings", 0).edit()
                .putString("splash_url", server.getBaseUrl() + "splash/1").putString("splash_link", link).commit();
        assertEquals(FixNavActivity.class, screenAfterSplash());
        Intent ad = nextStarted();
        assertEquals(SplashAdActivity.class.getName(), ad.getComponent().getClassName());
        return AppTestSupport.launch(ad);
    }

    @Test
    public void tappedAdOpensItsLinkAndStaysUntilTheLinkCloses() throws Exception {
        ActivityController<SplashAdActivity> controller = adScreen("{\"url\":\"http://localhost/a.html\",\"title\":\"周末活动\"}");
        SplashAdActivity ad = controller.get();
        View image = ad.findViewById(R.id.splash_ad_img);
        // The image's click listener is polled for, because it can be attached after setup
        // returns.
        assertTrue(waitFor(image::hasOnClickListeners));
        image.performClick();
        Intent browser = nextStarted();
        assertEquals(InternalBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://localhost/a.html", InternalBrowserLauncher.getUrl(browser));
        // Twice the ad's duration passes without the screen finishing while the browser is open.
        // Only the pause and resume of a return from the browser make it finish.
        AppTestSupport.advance(SplashAdActivity.AD_DURATION * 2);
        assertFalse(ad.isFinishing());
        controller.pause().resume();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void untappedAdClosesItselfAndABadLinkIsNotTappable() throws Exception {
        SplashAdActivity ad = adScreen("not json").get();
        // settle(500) moves the clock 500 ms before the check. With not json as the link the image
        // has no listener, and AD_DURATION more of clock time closes the ad.
        AppTestSupport.settle(500);
        assertFalse(ad.findViewById(R.id.splash_ad_img).hasOnClickListeners());
        AppTestSupport.advance(SplashAdActivity.AD_DURATION);
        assertTrue(ad.isFinishing());
    }
}
