/*
 * Checks how MainFrameActivity reacts to the home clip's template. openHome writes the fields onto
 * clip 2001, reloads the app resource so the model reads them, and builds the activity. Template
 * "1" shows the clip feed under the clip's name, and template "12" is refused with an empty
 * content area and a toast. Back needs two presses to finish.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainFrameActivityTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Sets the home clip's template (its show type) and opens the home page. */
    private MainFrameActivity openHome(String clipFields) throws Exception {
        // Must come before loadAppResource, since the model takes the clip's fields when the
        // resource is loaded.
        AppTestSupport.send(server, "PUT", "clips/2001", clipFields);
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        return Robolectric.buildActivity(MainFrameActivity.class).setup().get();
    }

    private static void back(Activity activity) {
        // The key's result is dropped here; the tests judge back by toast and finishing state.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showTypeOneShowsTheClipFeedUnderTheClipName() throws Exception {
        MainFrameActivity activity = openHome("{\"template\":\"1\"}");
        final ListView list = activity.findViewById(R.id.main_feed_list);
        // The feed for template "1" holds two rows once loaded.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertEquals("首页", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        // Measuring and laying the list out at 1080x1920 attaches its rows as child views, so
        // visibleTexts can find their texts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(AppTestSupport.visibleTexts(activity).contains("菜市场周日照常营业"));
        assertTrue(AppTestSupport.visibleTexts(activity).contains("周三上午停水通知"));
    }

    @Test
    public void unsupportedShowTypeEmptiesTheContentAndSaysSo() throws Exception {
        MainFrameActivity activity = openHome("{\"template\":\"12\"}");
        // An unsupported template leaves the content container with no children.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.main_content)).getChildCount());
        assertEquals(activity.getString(R.string.error_clip_type_not_support), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
        MainFrameActivity activity = openHome("{\"template\":\"1\"}");
        back(activity);
        // The first back only shows the exit hint and keeps the activity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second back right after the first finishes the activity; no clock is advanced between
        // the presses.
        back(activity);
        assertTrue(activity.isFinishing());
    }
}
