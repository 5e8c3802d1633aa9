/*
 * Tests the main screen's controller behaviour through three paths. The first is the back key with
 * the side menu open. The second is a FixNav home tab's second-hand buttons, whose login results
 * come back under their own request codes. The third is the header post button of a clip that
 * takes posts. Each test edits clip 2001 on the stub where it needs to, reloads the app resource
 * so the model sees the change, and then builds the activity. Login screens are launched from the
 * recorded intent, and their result is handed back by hand through receiveResult.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoAutoSaveActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityControllerTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static boolean back(Activity activity) {
        // Returns onKeyDown's answer for a back key-down; true means the activity consumed the
        // key.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backClosesAnOpenMenuFirst() throws Exception {
        // The app resource is loaded before the activity is built so the main frame has clip data
        // at creation.
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        MainFrameActivity activity = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        activity.findViewById(R.id.btn_open_menu).performClick();
        // With the menu open, back is consumed by closing it: no exit-hint toast and the activity
        // stays open.
        assertTrue(back(activity));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fixNavHomeTabAnswersTheSecondHandLoginsUnderItsOwnCodes() throws Exception {
        // Template 9 gives the home tab the second-hand buttons this test taps.
        AppTestSupport.send(server, "PUT", "clips/2001", "{\"template\":\"9\"}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        FixNavActivity activity = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        activity.findViewById(R.id.second_hand_sell).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // Sell asks for login under request code 125.
        assertEquals(125, login.requestCode);
        VipLoginActivity form = AppTestSupport.<VipLoginActivity>launch(login.intent).get();
        // Backing out of login leaves the form's result code, which fed back to the activity
        // yields the must-login toast.
        form.onBackPressed();
        shadowOf(activity).receiveResult(login.intent, shadowOf(form).getResultCode(), null);
        assertEquals("必须登录才允许进入", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.second_hand_wanted).performClick();
        login = shadowOf(activity).getNextStartedActivityForResult();
        // Wanted asks under 126, a code apart from sell's, so the answer can be told apart.
        assertEquals(126, login.requestCode);
        form = AppTestSupport.<VipLoginActivity>launch(login.intent).get();
        // A successful sign-in finishes the form, and its result fed back lets the activity go on
        // to the editor.
        AppTestSupport.signIn(form.findViewById(R.id.login_root), "13800000001");
        assertTrue(AppTestSupport.waitFor(form::isFinishing));
        shadowOf(activity).receiveResult(login.intent, shadowOf(form).getResultCode(), null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(TougaoAutoSaveActivity.class.getName(), editor.getComponent().getClassName());
        // The wanted path's draft carries tradeType 1.
        assertTrue(editor.getStringExtra("draft").contains("\"tradeType\":1"));
    }

    @Test
    public void postButtonOfAnOpenClipAsksForLoginThenStartsThePost() throws Exception {
        // contrib 1 opens clip 2001 to posts, which is what shows the header post button.
        AppTestSupport.send(server, "PUT", "clips/2001", "{\"contrib\":1}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        MainFrameActivity activity = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        View post = activity.findViewById(R.id.btn_header_post);
        assertEquals(View.VISIBLE, post.getVisibility());
        post.performClick();
        // The post button first asks for login and waits for its result.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        VipLoginActivity form = AppTestSupport.<VipLoginActivity>launch(login).get();
        AppTestSupport.signIn(form.findViewById(R.id.login_root), "13800000001");
        assertTrue(AppTestSupport.waitFor(form::isFinishing));
        shadowOf(activity).receiveResult(login, shadowOf(form).getResultCode(), null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(TougaoAutoSaveActivity.class.getName(), editor.getComponent().getClassName());
        // After login the editor's draft names the clip the post button belongs to, 2001.
        assertTrue(editor.getStringExtra("draft").contains("\"clipId\":\"2001\""));
    }
}
