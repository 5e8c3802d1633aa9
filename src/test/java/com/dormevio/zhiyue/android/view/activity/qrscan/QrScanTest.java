/*
 * Feeds the scanner a code through shared preferences and checks where each kind of scanned text
 * leads. setUp rewrites clip 2003 on the stub server and reloads the app resource, so the fixed
 * navigation footer carries the scan entry. scan writes the code, builds the main screen, taps the
 * footer entry, checks that the started intent targets QrScanActivity and launches it.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.device.QrCamera;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The QR scanner, opened from a footer's scan item; the camera stand-in hands it the code. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The clip is rewritten before loadAppResource, so the resource read afterwards already
        // holds it.
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":16,\"name\":\"扫一扫\"}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Points the camera at the code, taps the footer's scan item and lets the scanner read it. */
    private Activity scan(String code) throws Exception {
        // commit writes synchronously, so the code is stored before the scanner screen is built
        // and reads it.
        ZhiyueApplication.getInstance().getSharedPreferences(QrCamera.PREFS, 0).edit().putString("code", code).commit();
        FixNavActivity activity = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        ViewGroup footer = activity.findViewById(R.id.nav_fix_footer);
        // The scan entry is taken as footer child 3; any other entry there would fail the
        // class-name check below.
        footer.getChildAt(3).performClick();
        Intent scanner = AppTestSupport.nextStarted();
        assertEquals(QrScanActivity.class.getName(), scanner.getComponent().getClassName());
        Activity screen = AppTestSupport.<Activity>launch(scanner).get();
        AppTestSupport.waitFor(() -> true);
        return screen;
    }

    @Test
    public void aScannedArticleLinkOpensTheArticle() throws Exception {
        // An article link starts the article screen and finishes the scanner.
        Activity screen = scan("http://m.example.net/weizhan/article/12/3001/");
        Intent opened = AppTestSupport.nextStarted();
        assertTrue(opened.getComponent().getClassName().endsWith("ArticleForumActivity"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCouponCodeOpensItsCheckAndPlainTextShowsAsIs() throws Exception {
        // A coupon code starts the coupon check screen for the customer.
        scan("coupon://77");
        Intent check = AppTestSupport.nextStarted();
        assertTrue(check.getComponent().getClassName().endsWith("CouponCustomerDetailCheckActivity"));

        // Plain text is shown as a toast unchanged, and the scanner stays open.
        Activity screen = scan("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }
}
