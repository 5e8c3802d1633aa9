/*
 * Drives the "me" tab's rows against a stub server. Before each test, setUp starts the server,
 * signs in member 5001 and takes tab 4, and tearDown stops the server. Each test taps a row,
 * launches the intent the tap queued, and checks what that screen loads and which screens it
 * starts in turn. The tests cover the trade details with their type filter, the promotion
 * balance's daily and release pages, the talent ranking's likes, and the grade dialog's share
 * sheet.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import static com.dormevio.zhiyue.android.AppTestSupport.nextStarted;
import static com.dormevio.zhiyue.android.AppTestSupport.visibleTexts;
import static com.dormevio.zhiyue.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.GridView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.presenter.ActivityPresenter;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.master.MasterRankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "me" page's trade, promotion balance and talent rows, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class MePageRowsTest {

    /**
     * Started in setUp and stopped in tearDown, so each test talks to its own running server.
     */
    StubServer server;
    /**
     * The view of tab 4, in which every row below is looked up by id.
     */
    ActivityPresenter me;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The member is signed in before the tab is fetched, so the rows are found on the view of
        // a signed-in member.
        AppTestSupport.signedInBefore("5001");
        me = AppTestSupport.tab(4);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks the row, takes the intent it queued and launches that activity. T is inferred from
     * the caller's assignment, so a row that opens a different screen fails with a
     * ClassCastException at that assignment.
     */
    private <T extends Activity> T open(int row) throws Exception {
        me.findViewById(row).performClick();
        return AppTestSupport.<T>launch(nextStarted()).get();
    }

    @Test
    public void tradeDetailsShowTheTotalsAndFilterByType() throws Exception {
        DealDetailActivity deals = open(R.id.vip_deal_detail);
        // The totals arrive after launch, so waitFor polls until the line appears. Unfiltered, the
        // page shows 15.50 income and 7.00 spent over 4 trades, and one trade reads -5.00.
        assertTrue(waitFor(() -> visibleTexts(deals).contains("收入：15.50元，支出：7.00元")));
        assertEquals(4, deals.dealAdapter.getItemCount());
        assertTrue(visibleTexts(deals).contains("-5.00"));

        // Opening the filter panel is what fills the type grid that the next lines read.
        deals.findViewById(R.id.tv_add_filter).performClick();
        GridView grid = deals.findViewById(R.id.gvfe_igdd);
        // The view at position 0 is built but never used; only the view at position 2 is clicked.
        grid.getAdapter().getView(0, null, grid);
        // Position 2 is the 提现 type, as the filter label asserted below shows. After the click,
        // income drops from 15.50 to 0.00, spending stays 7.00, and the trades fall from 4 to 2.
        grid.getAdapter().getView(2, null, grid).performClick();
        assertTrue(waitFor(() -> visibleTexts(deals).contains("收入：0.00元，支出：7.00元")));
        assertEquals(2, deals.dealAdapter.getItemCount());
        assertEquals("提现", deals.tvFilter.getText().toString());
    }

    @Test
    public void promotionBalanceShowsCoinsAndOpensADaysDetailsAndTheReleasePages() throws Exception {
        BalanceOfPromotionActivity balance = open(R.id.vip_promotion_balance);
        // The coin count loads asynchronously, so the test waits for the exact "120金币" text.
        assertTrue(waitFor(() -> "120金币".equals(balance.tvCoin.getText().toString())));

        // Opens the list of days. Tapping a day opens the internal browser with the day's date,
        // hyphens removed, as the time parameter: 2017-03-05 becomes 20170305.
        balance.findViewById(R.id.ll_abop_daily).performClick();
        Activity daily = AppTestSupport.<Activity>launch(nextStarted()).get();
        assertTrue(waitFor(() -> visibleTexts(daily).contains("2017-03-05")));
        AppTestSupport.find(daily.getWindow().getDecorView(), "2017-03-05").performClick();
        assertEquals("http://example.invalid/promotion/daily?time=20170305",
                InternalBrowserLauncher.getUrl(nextStarted()));

        // The release page lists 释放规则 and 提现说明 but not 常见问题. Tapping a title opens that entry's
        // page in the internal browser.
        balance.findViewById(R.id.ll_abop_release).performClick();
        Activity release = AppTestSupport.<Activity>launch(nextStarted()).get();
        assertTrue(waitFor(() -> visibleTexts(release).contains("释放规则")));
        assertTrue(visibleTexts(release).contains("提现说明"));
        assertFalse(visibleTexts(release).contains("常见问题"));
        AppTestSupport.find(release.getWindow().getDecorView(), "释放规则").performClick();
        assertEquals("http://example.invalid/promotion/release", InternalBrowserLauncher.getUrl(nextStarted()));
    }

    @Test
    public void talentHomeOpensARankingWhoseLikesCountAndToggle() throws Exception {
        MasterListActivity home = open(R.id.vip_my_talent);
        assertEquals("我的达人", ((TextView) home.findViewById(R.id.tv_aml_title)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_aml_share).getVisibility());
        // The label loads late, so the test waits for it. The click then goes to the label's
        // parent view, not to the label text itself.
        assertTrue(waitFor(() -> AppTestSupport.find(home.getWindow().getDecorView(), "爆料达人") != null));
        ((View) AppTestSupport.find(home.getWindow().getDecorView(), "爆料达人").getParent()).performClick();
        Intent intent = nextStarted();
        // The ranking's type travels as the string "2" and is read with getStringExtra, not as an
        // int.
        assertEquals("2", intent.getStringExtra("type"));

        MasterRankActivity rank = AppTestSupport.<MasterRankActivity>launch(intent).get();
        assertTrue(waitFor(() -> visibleTexts(rank).contains("上周爆料达人排行榜")));
        assertTrue(visibleTexts(rank).contains("本周爆料达人排行榜"));
        // A large like count is shown in the short form "1k+".
        assertTrue(visibleTexts(rank).contains("1k+"));
        ((android.support.v7.widget.RecyclerView) rank.findViewById(R.id.rv_amr)).scrollToPosition(3);
        assertTrue(waitFor(() -> AppTestSupport.find(rank.getWindow().getDecorView(), "8") != null));
        // One tap raises the count from 8 to 9, both on screen and in the server's record of
        // ranking 17802.
        AppTestSupport.find(rank.getWindow().getDecorView(), "8").performClick();
        assertTrue(waitFor(() -> AppTestSupport.find(rank.getWindow().getDecorView(), "9") != null));
        assertTrue(AppTestSupport.send(server, "GET", "talentRanks/17802", null).contains("\"agreedCnt\":9"));
    }

    @Test
    public void gradeDialogShowsTheLevelAndItsShareSendsToAChannel() throws Exception {
        Activity grade = open(R.id.vip_my_grade);
        // The grade row opens an activity that shows its level in a dialog, which is polled for
        // until it is showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Lv 5", ((TextView) dialog.findViewById(R.id.text_lv)).getText().toString());
        assertEquals("获得【Star】称号", ((TextView) dialog.findViewById(R.id.text_grade)).getText().toString());
        // Sharing closes the grade dialog and opens the channel sheet, which then becomes the
        // latest dialog.
        dialog.findViewById(R.id.btn_share_grade).performClick();
        assertFalse(dialog.isShowing());
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        GridView channels = sheet.findViewById(R.id.share_grid);
        assertEquals(5, channels.getAdapter().getCount());
        // Picking channel 0 of the 5 closes the sheet and starts an intent that wraps a target
        // intent in EXTRA_INTENT. Only that wrapped intent's package is checked.
        channels.performItemClick(null, 0, 0);
        assertFalse(sheet.isShowing());
        assertEquals("com.tencent.mm", nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
        // The dialog's back button finishes the host activity itself.
        grade.findViewById(R.id.btn_grade_back).performClick();
        assertTrue(grade.isFinishing());
    }
}
