/*
 * Checks the district page behind the main screen's footer tab 3: what it shows from the stub
 * server, and how disliking, refreshing and the server's ad behave. setUp starts the server,
 * changes clip 2003 and opens the page, waiting for three feed items and a visible headline view,
 * so every test starts from a loaded page. texts() lays the list out at a fixed size so that rows
 * exist before their visible texts are read. Some tests stop or restart the server to reach the
 * failure paths; tearDown stops whichever server the field holds.
 */
package com.dormevio.zhiyue.android.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DistrictMenuPageTest {

    StubServer server;
    FixNavActivity activity;
    DistrictMenuController page;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // the main screen's 广场 footer tab (a square clip) shows the district page
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":18}");
        page = districtPage();
        activity = (FixNavActivity) page.activity;
    }

    /** Taps the main screen's 广场 tab and waits for its district page to show the server's headlines and feed. */
    private static DistrictMenuController districtPage() throws Exception {
        // Returns only once both the three seed feed items and the headline view are shown.
        DistrictMenuController shown = AppTestSupport.tab(3);
        assertTrue(AppTestSupport.waitFor(() -> shown.feedAdapter.getDataCount() == 3
                && shown.headlineView.getView().getVisibility() == View.VISIBLE));
        return shown;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ListView list() {
        return ((LoadMoreListView) page.findViewById(R.id.main_list)).getListView();
    }

    private List<String> texts() {
        ListView list = list();
        // 1080 pixels is 360 dp at xxhdpi's threefold density, the width set in Config; the
        // 4000-pixel height lets all seed rows be laid out as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return AppTestSupport.visibleTexts(activity);
    }

    @Test
    public void pageShowsTheServersHeadlinesGridAndFeed() throws Exception {
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.contains("东门菜市场周日照常营业"));
        assertTrue(texts.contains("周末活动"));
        assertTrue(texts.contains("二手市场"));
        assertTrue(texts.contains("周三上午停水通知"));
        assertTrue(texts.contains("谁家的猫跑到3号楼楼顶了？"));
        assertEquals(View.GONE, page.pagerView.findViewById(R.id.lay_portal_item_none).getVisibility());
        // One pinned item among the seeds, and load-more is off for this feed.
        assertEquals(1, page.pinCount);
        assertFalse(page.feedAdapter.isMoreEnabled());

        ViewGroup grid = page.pagerView.findViewById(R.id.nav_grid_pager);
        // findText returns the label's parent, so the click goes to the grid cell around the
        // label.
        findText(grid, "二手市场").performClick();
        android.content.Intent opened = AppTestSupport.nextStarted();
        assertTrue(opened.getComponent().getClassName().endsWith("MainFrameActivity"));
        // The grid entry opens MainFrameActivity with clip 2006 in MAIN_META.
        assertTrue(opened.getStringExtra("MAIN_META").contains("\"clipId\":\"2006\""));
    }

    private static View findText(View view, String text) {
        // Depth-first search in child order; the first TextView whose text equals the given text
        // wins, and null means no match anywhere below the view.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void dislikingAPostDropsItsRowAndTellsTheServer() throws Exception {
        texts();
        ListView list = list();
        // Rows are counted after the list's headers, so this is the third feed row.
        View row = list.getChildAt(list.getHeaderViewsCount() + 2);
        // The first feed row shows no dislike button.
        assertEquals(View.GONE, list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.feed_dislike)
                .getVisibility());
        row.findViewById(R.id.feed_dislike).performClick();
        // The row is dropped at once, from 3 items to 2, before the server call is checked.
        assertEquals(2, page.feedAdapter.getDataCount());
        // Polls the server until dislike 7001 is recorded; a failed lookup counts as not yet.
        assertTrue(AppTestSupport.waitFor(() -> {
            try {
                return AppTestSupport.send(server, "GET", "dislikes?kid=7001", null).contains("7001");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void aFailedDislikeIsNotReportedAsDone() throws Exception {
        // The server is stopped first so the userkillNewFeed call cannot reach it.
        server.stop();
        AtomicReference<com.okhttplib.a_2> answer = new AtomicReference<>();
        ZhiyueApplication.getInstance().getZhiyueModel().userkillNewFeed(this, "7001",
                new com.okhttplib.a.e<VoActionResult>() {
                    @Override
                    public void onResponse(com.okhttplib.a_2 response) {
                        answer.set(response);
                    }
                });
        assertTrue(AppTestSupport.waitFor(() -> answer.get() != null));
        // The response handed to the callback must have agZ() false.
        assertFalse(answer.get().agZ());
    }

    @Test
    public void theServersSquareAdShowsOnceOnly() throws Exception {
        // The ad dialog was shown by the page opened in setUp, and its title and first child's
        // text come from the server.
        ShadowAlertDialog ad = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("社区公告", ad.getTitle().toString());
        assertEquals("本周六社区义诊，欢迎参加。",
                ((android.widget.TextView) ((ViewGroup) ad.getView()).getChildAt(0)).getText().toString());
        // Clears the recorded dialogs and opens the page a second time; no new ad dialog may
        // appear.
        ShadowAlertDialog.reset();
        districtPage();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void grabEntryShowsWhenTheCountsHoldAGrabPacket() {
        texts();
        // Advances the clock by 100 ms so that pending work has run before the entry's visibility
        // is checked.
        AppTestSupport.settle(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.gif_dml).getVisibility());
    }

    @Test
    public void eachPullLoadsTheFeedAgain() throws Exception {
        LoadMoreListView list = (LoadMoreListView) page.findViewById(R.id.main_list);
        // Each pull posts one more item: the three seeds plus one make 4, and then 5.
        for (int pull = 4; pull <= 5; pull++) {
            AppTestSupport.send(server, "POST", "portalItems", "{\"appId\":\"1001\",\"type\":\"dynamic\","
                    + "\"dynamic\":{\"kid\":\"700" + pull + "\",\"content\":\"新动态\"}}");
            list.setRefreshing();
            // Copied into an effectively final local so the lambda can use it.
            int count = pull;
            assertTrue(AppTestSupport.waitFor(() -> page.feedAdapter.getDataCount() == count));
        }
    }

    @Test
    public void aFailedRefreshKeepsTheFeedShownAndAnEmptyFeedShowsTheNotice() throws Exception {
        server.stop();
        // With no server the refresh fails; the three rows already shown stay, and the empty
        // notice stays hidden.
        page.refresh();
        assertTrue(AppTestSupport.waitFor(() -> !page.feedAdapter.isRefreshing()));
        assertEquals(3, page.feedAdapter.getDataCount());
        assertEquals(View.GONE, page.pagerView.findViewById(R.id.lay_portal_item_none).getVisibility());

        // A new server with seed items 6001 to 6003 deleted answers the next refresh with an empty
        // feed; tearDown stops this new one.
        server = AppTestSupport.startServer();
        for (String id : new String[]{"6001", "6002", "6003"}) {
            AppTestSupport.send(server, "DELETE", "portalItems/" + id, null);
        }
        // Clearing the adapter first removes the rows from the first load, so after the empty
        // reply the feed holds nothing and the notice shows.
        page.feedAdapter.setData(null);
        page.refresh();
        assertTrue(AppTestSupport.waitFor(() -> !page.feedAdapter.isRefreshing()));
        assertEquals(View.VISIBLE, page.pagerView.findViewById(R.id.lay_portal_item_none).getVisibility());
    }
}
