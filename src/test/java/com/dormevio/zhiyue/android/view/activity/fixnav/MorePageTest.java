/*
 * Exercises the More tab page, MoreNavView, which setUp makes reachable by setting the app to
 * navStyle 1 and regionMode 3 and marking clip 2003 as the center clip. The page's dt list shows
 * the app's more clips and, for a member with a region, a region row at the end. The first test
 * follows the region row into PortalRegionListActivity and picks another region. It then hands
 * that screen's result back to the page explicitly with Robolectric's receiveResult, and checks
 * that the row, the model's user and the server all show the new region.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreNavView;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "More" tab page: the app's more clips, the member's region row, picking another region. */
@RunWith(RobolectricTestRunner.class)
public class MorePageTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // On the basic footer style with a center clip, the footer's last slot is the "More" tab.
        AppTestSupport.send(server, "PUT", "apps/1001", "{\"navStyle\":1,\"regionMode\":3}");
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"center\":true}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheMoreClipsAndTheRegionRowWhichPicksAnotherRegion() throws Exception {
        // The member's stored region is set before the sign-in, so the page receives it along with
        // the user.
        AppTestSupport.send(server, "PUT", "users/5001", "{\"region\":{\"id\":\"r1\",\"appId\":\"1001\",\"name\":\"东区\"}}");
        AppTestSupport.signedInBefore("5001");
        MoreNavView page = AppTestSupport.tab(3);
        ListView list = (ListView) page.findViewById(R.id.dt);
        // Three clip rows are followed by the region row at index 3. With no signed-in member, as
        // in the second test, there are only the three clip rows.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("周末活动", text(list.getAdapter().getView(0, null, list), R.id.desc));
        assertEquals("二手市场", text(list.getAdapter().getView(1, null, list), R.id.desc));
        View regionRow = list.getAdapter().getView(3, null, list);
        assertEquals("东区", text(regionRow, R.id.text_region));

        regionRow.performClick();
        // The region screen is started with the member's current region id, which is read back
        // through that screen's own accessor.
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(PortalRegionListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("r1", PortalRegionListActivity.getCurrRegionId(intent));

        PortalRegionListActivity regions = AppTestSupport.<PortalRegionListActivity>launch(intent).get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        LoadMoreListView regionList = regions.findViewById(R.id.region_item_list);
        assertTrue(AppTestSupport.waitFor(() -> regionList.getListView().getAdapter().getCount() == 3));
        // Row 2's move_area button asks to move to that region, and confirming finishes the screen
        // with a result.
        regionList.getListView().getAdapter().getView(2, null, regionList.getListView())
                .findViewById(R.id.move_area).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(regions::isFinishing));

        // The result is delivered explicitly with the intent that started the region screen, and
        // the page updates the row view it had already built as well as the model's user.
        shadowOf(page.activity).receiveResult(intent, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        assertEquals("西区", text(regionRow, R.id.text_region));
        assertEquals("西区", ZhiyueApplication.getInstance().getZhiyueModel().getUser().getRegion().getName());
        // The new region reaches the server in the background, so the stored user is polled, and a
        // request error counts as "not yet".
        assertTrue(AppTestSupport.waitFor(() -> {
            try {
                return AppTestSupport.send(server, "GET", "users/5001", null).contains("西区");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void tappingAClipRowOpensItsPageTitledWithItsName() throws Exception {
        ListView list = (ListView) AppTestSupport.<MoreNavView>tab(3).findViewById(R.id.dt);
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 starts its page with the clip's name as the title extra.
        list.getAdapter().getView(1, null, list).performClick();
        Intent intent = AppTestSupport.nextStarted();
        assertEquals("二手市场", intent.getStringExtra("title"));
    }
}
