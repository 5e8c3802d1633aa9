/*
 * Checks the fixed-navigation home screen: how footer taps, sign-in and sign-out pick the page
 * shown, how the back key exits, and how each footer tab's column type decides its page. The app's
 * resources are loaded from the local server before each activity is built, and tests that change
 * a clip's column type reload them and build a new activity. Pages are checked through the
 * controller's current index and the visibility of its managers, looked up by page index.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FixNavControllerTest {

    StubServer server;
    /**
     * Replaced in tests that must rebuild after the server's data changes.
     */
    FixNavActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Loaded before the activity is built, since the footer is made from these resources
        // during creation.
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        // setup drives the activity through create, start and resume, so its views exist and its
        // page is shown.
        activity = Robolectric.buildActivity(FixNavActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anonymousMeOpensTheLoginThenMeWhoseLogoutReturnsToIt() {
        ViewGroup footer = activity.findViewById(R.id.nav_fix_footer);
        // The fifth footer tab, tapped while signed out, shows page 5, the login, instead of its
        // own page.
        footer.getChildAt(4).performClick();
        assertEquals(5, activity.controller.getCurrentIndex());
        assertTrue(activity.controller.getManager(5).isVisible());

        AppTestSupport.signIn(activity.findViewById(R.id.login_root), "13800000001");
        // After sign-in the controller moves to page 2 on its own and hides the login.
        assertTrue(AppTestSupport.waitFor(() -> activity.controller.getCurrentIndex() == 2));
        assertTrue(activity.controller.getManager(2).isVisible());
        assertFalse(activity.controller.getManager(5).isVisible());
        assertTrue(AppTestSupport.waitFor(
                () -> "李明".contentEquals(((TextView) activity.findViewById(R.id.vip_name)).getText())));

        // Logging out on "me" hands over to the login again.
        activity.findViewById(R.id.vip_logout).performClick();
        // Signing out moves back to the login page at once, without waiting.
        assertEquals(5, activity.controller.getCurrentIndex());
        assertTrue(activity.controller.getManager(5).isVisible());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only arms the exit.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // A second press within the window finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFooterTabWithNoPageOfItsOwnKeepsTheCurrentPage() throws Exception {
        // Column type 3 is set on the clip behind the second footer tab; the resources are
        // reloaded and a new activity is built so the footer uses it.
        AppTestSupport.send(server, "PUT", "clips/2002", "{\"columnType\":3}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        org.robolectric.android.controller.ActivityController<FixNavActivity> controller =
                Robolectric.buildActivity(FixNavActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.nav_fix_footer)).getChildAt(1).performClick();
        // Tapping that tab leaves page 0 current, since that column type brings no page of its
        // own.
        assertEquals(0, activity.controller.getCurrentIndex());
        // Pausing and resuming must still show page 0, not a page left over from the tap.
        controller.pause().resume();
        assertTrue(activity.controller.getManager(0).isVisible());
    }

    @Test
    public void topicAndDistrictFooterTabsGetThePayloadTheyRead() throws Exception {
        // Two clips get column types 37 and 18, which the checks below tie to pages 19 and 13.
        AppTestSupport.send(server, "PUT", "clips/2002", "{\"columnType\":37}");
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":18}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        activity = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        ViewGroup footer = activity.findViewById(R.id.nav_fix_footer);
        footer.getChildAt(1).performClick();
        assertTrue(activity.controller.getManager(19).isVisible());
        // Page 19 shows the title read from the tab's clip.
        assertEquals("社区", ((TextView) activity.controller.getManager(19).findViewById(R.id.header_title)).getText().toString());
        footer.getChildAt(3).performClick();
        assertTrue(activity.controller.getManager(13).isVisible());
        // Page 13 loads its content from the server, so the test waits for a known entry to
        // appear.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(activity).contains("周三上午停水通知")));
    }
}
