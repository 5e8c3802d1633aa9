/*
 * Checks the region list against a stub server whose app is set to regionMode 3 and whose user
 * 5001 already has region r1, 东区. The location comes from a position string in shared preferences.
 * Each test opens the list from the More screen and accepts the location dialog. It then sees
 * either the regions loaded or the failure panel. Rows are built fresh from the adapter, taps go
 * to a row's move_area child, and dialogs are answered through the latest AlertDialog.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The region list the More screen's region row opens: asks for the location, lists the app's regions, returns the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class PortalRegionListActivityTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.send(server, "PUT", "apps/1001", "{\"regionMode\":3}");
        AppTestSupport.send(server, "PUT", "users/5001", "{\"region\":{\"id\":\"r1\",\"appId\":\"1001\",\"name\":\"东区\"}}");
        // The resource is reloaded after the PUTs, so the app sees the region mode before the
        // screens are built.
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        AppTestSupport.signedInBefore("5001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The region list the region row (the last) of the More screen opens, the main screen's side menu's 更多. */
    static PortalRegionListActivity open() throws Exception {
        ListView rows = AppTestSupport.moreScreen().findViewById(R.id.dt);
        // The region row is taken as the last row in the More list's adapter.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).performClick();
        return (PortalRegionListActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    static ListAdapter regions(Activity activity) {
        return ((LoadMoreListView) activity.findViewById(R.id.region_item_list)).getListView().getAdapter();
    }

    /** Taps the region row at position (after the search row) and confirms the switch. */
    static void pick(Activity activity, int position) {
        ListView list = ((LoadMoreListView) activity.findViewById(R.id.region_item_list)).getListView();
        regions(activity).getView(position, null, list).findViewById(R.id.move_area).performClick();
        // The tap only asks; the switch goes ahead once the positive button is pressed.
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void allowedLocationListsTheRegionsAndATapReturnsThePickedOne() throws Exception {
        // The stored position is latitude first. The activity holds it reversed in lbs as
        // longitude then latitude, so 39.9,116.4 becomes 116.4,39.9.
        ZhiyueApplication.getInstance().getSharedPreferences(LocationManagerProxy.PREFS, Context.MODE_PRIVATE)
                .edit().putString("position", "39.9,116.4").commit();
        PortalRegionListActivity activity = open();
        press(AlertDialog.BUTTON_POSITIVE);
        // Three rows: the search row at 0, then the two regions.
        assertTrue(AppTestSupport.waitFor(() -> regions(activity).getCount() == 3));
        assertEquals("116.4,39.9", activity.lbs);

        ListView list = ((LoadMoreListView) activity.findViewById(R.id.region_item_list)).getListView();
        View current = regions(activity).getView(1, null, list);
        assertEquals("东区", ((TextView) current.findViewById(R.id.text_name)).getText().toString());
        assertEquals(View.VISIBLE, current.findViewById(R.id.image_checked).getVisibility());
        // The current region's row has no click listener, so it cannot be picked a second time.
        assertFalse(current.findViewById(R.id.move_area).hasOnClickListeners());
        // The other region's distance is shown in meters with the 米 suffix.
        assertEquals("1500米", ((TextView) regions(activity).getView(2, null, list)
                .findViewById(R.id.text_distance)).getText().toString());

        pick(activity, 2);
        assertTrue(AppTestSupport.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked region comes back in the result intent and is read through getPortalRegion.
        assertEquals("西区", PortalRegionListActivity.getPortalRegion(shadowOf(activity).getResultIntent()).getName());
    }

    @Test
    public void failedLocationShowsThePanelAfterTwoSecondsAndItsTapLocatesAgain() throws Exception {
        // No position is stored in this test, so locating fails.
        PortalRegionListActivity activity = open();
        press(AlertDialog.BUTTON_POSITIVE);
        View panel = activity.findViewById(R.id.lay_region_failed);
        // The panel is still hidden at 1000 ms and visible by 2500 ms.
        AppTestSupport.advance(1000);
        assertEquals(View.GONE, panel.getVisibility());
        AppTestSupport.advance(1500);
        assertEquals(View.VISIBLE, panel.getVisibility());

        ZhiyueApplication.getInstance().getSharedPreferences(LocationManagerProxy.PREFS, Context.MODE_PRIVATE)
                .edit().putString("position", "39.9,116.4").commit();
        // With a position now stored, tapping the panel locates again, loads the three rows and
        // hides the panel.
        panel.performClick();
        assertTrue(AppTestSupport.waitFor(() -> regions(activity).getCount() == 3));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("116.4,39.9", activity.lbs);
    }
}
