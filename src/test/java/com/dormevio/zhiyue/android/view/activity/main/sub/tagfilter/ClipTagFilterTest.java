/*
 * Tests the clip tag filter reached from the home page. setUp gives clip 2005 one tag and reloads
 * the app resource. filterIntent opens the side menu, taps the entry whose text is the clip's
 * name, launches the clip's page and taps its tag strip's arrow. It returns the filter intent that
 * arrow starts, after checking the intent names clip 2005. find walks the view tree depth first
 * for the first TextView whose text equals a given string.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The clip tag filter, opened from the tag strip's arrow of a clip's main screen. */
@RunWith(RobolectricTestRunner.class)
public class ClipTagFilterTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Tag id 9311 is what the opened clip's MAIN_META must carry at the end of the tag test.
        AppTestSupport.send(server, "PUT", "clips/2005", "{\"tags\":[{\"id\":\"9311\",\"name\":\"手工\"}]}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View find(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text still matches its
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test is part of the loop condition, so views that are not groups end the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Returns null when no TextView in the subtree holds the text.
        return null;
    }

    /** The clip's page from the home side menu, then the strip's arrow: the filter it starts. */
    private Intent filterIntent() throws Exception {
        MainFrameActivity home = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        home.findViewById(R.id.btn_open_menu).performClick();
        // The side menu lists clips by name, and this entry leads to clip 2005.
        find(home.getWindow().getDecorView(), "周末活动").performClick();
        Activity clip = AppTestSupport.<Activity>launch(AppTestSupport.nextStarted()).get();
        clip.findViewById(R.id.sub_column_right_img).performClick();
        Intent intent = AppTestSupport.nextStarted();
        // The filter gets the clip id as a string extra.
        assertEquals("2005", intent.getStringExtra("CLIP_ID"));
        return intent;
    }

    @Test
    public void theClipsTagGroupsShowAndATagOpensTheClipUnderIt() throws Exception {
        Activity filter = AppTestSupport.<Activity>launch(filterIntent()).get();
        // The filter's header shows the clip's name.
        assertEquals("周末活动", ((TextView) filter.findViewById(R.id.header_title)).getText().toString());
        ListView groups = filter.findViewById(R.id.dt);
        // The clip's tags come back in two groups.
        assertTrue(AppTestSupport.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2));
        View first = groups.getAdapter().getView(0, null, groups);
        assertEquals("亲子", ((TextView) first.findViewById(R.id.tv_clt_title)).getText().toString());
        GridView tags = first.findViewById(R.id.gv_tfgi_tags);
        View cell = tags.getAdapter().getView(0, null, tags);
        // The first tag of the first group carries the hot marker.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_ctfgi_hot).getVisibility());
        cell.performClick();
        Intent opened = AppTestSupport.nextStarted();
        // Tapping a tag starts the clip's screen with the tag id 9311 in its MAIN_META extra.
        assertTrue(opened.getStringExtra("MAIN_META").contains("9311"));
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        Intent filter = filterIntent();
        // The server stops after the intent is built but before the filter launches, so the
        // filter's own load fails.
        server.stop();
        AppTestSupport.launch(filter);
        assertTrue(AppTestSupport.waitFor(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast())));
    }
}
