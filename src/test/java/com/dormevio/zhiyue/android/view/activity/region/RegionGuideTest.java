/*
 * Starts the app from the splash screen with regionMode 3 set on the stub server and user 5001
 * saved, and expects the region guide as the first screen started. Rows are marked by tapping
 * their move_area, and each freshly built row must show only the marked one checked. Tapping the
 * row at position 0 goes on: it finishes the guide and starts the main screen. The marked region
 * is then saved both on the model's user and on the server.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A region app started by a member with no region opens the region guide first. */
@RunWith(RobolectricTestRunner.class)
public class RegionGuideTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.send(server, "PUT", "apps/1001", "{\"regionMode\": 3}");
        // Only the user id is saved; no region is put on user 5001 here, unlike the region list
        // test.
        ZhiyueApplication.getInstance().getAppSettings().saveUserId("5001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMarkedRegionIsTheOneTheGuideGoesOnWith() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppTestSupport.settle(10000));
        // The guide must be the first intent started after the splash has settled.
        RegionGuideActivity guide = (RegionGuideActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        ListView list = guide.findViewById(R.id.lv_region_guide);
        assertTrue(AppTestSupport.waitFor(() -> guide.adapter.getCount() == 3));

        // The rows drawn again after each tap show only the marked one checked.
        guide.adapter.getView(2, null, list).findViewById(R.id.move_area).performClick();
        assertEquals("r2", guide.adapter.getSelectedRegionId());
        assertEquals(View.VISIBLE, guide.adapter.getView(2, null, list).findViewById(R.id.image_checked).getVisibility());
        guide.adapter.getView(1, null, list).findViewById(R.id.move_area).performClick();
        assertEquals(View.GONE, guide.adapter.getView(2, null, list).findViewById(R.id.image_checked).getVisibility());
        assertEquals(View.VISIBLE, guide.adapter.getView(1, null, list).findViewById(R.id.image_checked).getVisibility());
        assertEquals("r1", guide.adapter.getSelectedRegionId());

        // Position 0 is tapped on the row view itself, not on a move_area, and carries the guide
        // on.
        guide.adapter.getView(0, null, list).performClick();
        assertTrue(AppTestSupport.waitFor(guide::isFinishing));
        Activity main = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        assertTrue(main instanceof FixNavActivity);
        // r1 was the last region marked, so the user's region becomes 东区.
        assertEquals("东区", ZhiyueApplication.getInstance().getZhiyueModel().getUser().getRegion().getName());
        // The server update may land after the main screen starts, so the user record is polled
        // until it has a region. A failed request or parse counts as not yet.
        assertTrue(AppTestSupport.waitFor(() -> {
            try {
                return new JSONObject(AppTestSupport.send(server, "GET", "users/5001", null)).has("region");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
