/*
 * Tests the second-hand listings screen against a stub server: paging, the category, type, region
 * and price filters, and search. setUp opens the home screen's side menu and taps 二手市场. It then
 * presses the clip page's browse button and waits for the first page of 20. Filters are chosen
 * through pick, which opens a tab and clicks one row of the list or grid that tab shows. Each
 * change reloads from the first page, so each expected count is the whole filtered result. Many
 * checks read the activity's fields (categoryId, typeId, tradeTypeId, filterPopup) instead of
 * views.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import com.dormevio.zhiyue.android.view.commen.CommonListView;
import android.widget.GridView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.SearchSecondHistoryDao;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The second-hand listings of the "二手市场" clip, opened by the browse button of the clip page the side menu opens. */
@RunWith(RobolectricTestRunner.class)
public class SecondGoodsListTest {

    StubServer server;
    SecondGoodsListActivity screen;
    /**
     * The screen's LoadMoreListView, used for paging, pull refresh and its inner list's rows.
     */
    LoadMoreListView list;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        MainFrameActivity home = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        home.findViewById(R.id.btn_open_menu).performClick();
        AppTestSupport.find(home.getWindow().getDecorView(), "二手市场").performClick();
        AppTestSupport.launch(AppTestSupport.nextStarted()).get().findViewById(R.id.second_hand_browse).performClick();
        screen = (SecondGoodsListActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        list = screen.findViewById(R.id.lv_second_goods);
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 20));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the tab, then waits until its choice list is shown and has more than choice rows. It
     * then clicks that row, passing choice as both position and id.
     */
    private void pick(int tab, int list, int choice) {
        screen.findViewById(tab).performClick();
        AbsListView choices = screen.findViewById(list);
        assertTrue(AppTestSupport.waitFor(() -> choices.isShown() && choices.getAdapter() != null
                && choices.getAdapter().getCount() > choice));
        // performItemClick needs a view, so a fresh one is built from the adapter.
        choices.performItemClick(choices.getAdapter().getView(choice, null, choices), choice, choice);
    }

    @Test
    public void pagesOnToTheEndAndAPullReloadsTheFirstPage() {
        // The loading bar is hidden once the first page is in, and the listing titled 二手物品24 is
        // first.
        assertEquals(View.GONE, screen.findViewById(R.id.pb_sg_loading).getVisibility());
        assertEquals("二手物品24", screen.adapter.getItem(0).getTitle());
        // One more page brings the total to 26, and the holder then reports no more data.
        list.loadMore();
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 26 && !list.isLoadingMore()));
        assertTrue(screen.holder.hasNoMoreData());
        // With no more data, a further loadMore does not start loading.
        list.loadMore();
        assertFalse(list.isLoadingMore());

        // A pull reloads only the first page, so the count drops from 26 back to 20.
        list.setRefreshing();
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 20 && !list.isRefreshing()));
    }

    @Test
    public void aCategoryAndAPriceNarrowTheListingsFromTheFirstPage() {
        // Category row 0 is 手机 with id 15950. The tab then shows that name and is selected, and
        // the list narrows to 13.
        pick(R.id.tv_sg_category, R.id.lv_sfv_area, 0);
        assertEquals("手机", screen.categoryView.getText().toString());
        assertTrue(screen.categoryView.isSelected());
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 13));
        assertEquals("15950", screen.categoryId);

        // Price preset 1 takes effect only on confirm. Together with the category it leaves 6
        // listings, and the filter tab turns selected and takes the district colour.
        pick(R.id.tv_sg_filter, R.id.gv_sfv_prices, 1);
        screen.findViewById(R.id.btn_sfv_confirm).performClick();
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 6));
        assertTrue(screen.filterView.isSelected());
        assertEquals(screen.getResources().getColor(R.color.iOS7_d__district), screen.filterView.getCurrentTextColor());

        // A touch beside the panel closes it.
        screen.findViewById(R.id.tv_sg_type).performClick();
        assertTrue(AppTestSupport.waitFor(() -> screen.findViewById(R.id.sfv_sg_filter).getVisibility() == View.VISIBLE));
        // Action 0 in MotionEvent.obtain is ACTION_DOWN, here at (1,1). Dispatched to the overlay,
        // it hides the panel at once.
        screen.findViewById(R.id.v_sg_overlay).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        assertEquals(View.GONE, screen.findViewById(R.id.sfv_sg_filter).getVisibility());
    }

    @Test
    public void thePanelPicksATypeGroupARegionAndClearsAPricePreset() {
        // The type panel shows one group. Opening it lists the types with 学生 second; type 0 is 个人
        // with id 15960.
        screen.findViewById(R.id.tv_sg_type).performClick();
        ViewGroup groups = screen.findViewById(R.id.ll_sfv_sort_groups);
        assertTrue(AppTestSupport.waitFor(() -> groups.getChildCount() == 1));
        groups.getChildAt(0).performClick();
        ViewGroup types = screen.findViewById(R.id.ll_sfv_sort_types);
        assertEquals("学生", ((TextView) types.getChildAt(1).findViewById(R.id.tv_issl_title)).getText().toString());
        types.getChildAt(0).performClick();
        assertEquals("个人", screen.typeView.getText().toString());
        assertEquals("15960", screen.typeId);

        // The regions: "不限区域" first, then the app's two with their distance; no further page.
        screen.findViewById(R.id.tv_sg_trade_type).performClick();
        CommonListView regions = screen.findViewById(R.id.clv_sfv_regions);
        assertTrue(AppTestSupport.waitFor(() -> regions.getInnerListView().getAdapter() != null
                && regions.getInnerListView().getAdapter().getCount() == 3));
        // All three region rows are loaded, so the list asks for no further page.
        assertTrue(regions.isAllDataLoaded());
        View west = regions.getInnerListView().getAdapter().getView(2, null, regions.getInnerListView());
        // Distance here carries the m suffix, unlike the 米 of the region list screen.
        assertEquals("1500m", ((TextView) west.findViewById(R.id.tv_isrl_sub)).getText().toString());
        // Tapping a region closes the panel at once, stores r2 and reloads; with the type chosen
        // earlier, 2 listings remain.
        west.performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.sfv_sg_filter).getVisibility());
        assertEquals("r2", screen.tradeTypeId);
        assertEquals("西区", screen.tradeTypeView.getText().toString());
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 2));

        // A preset picked twice leaves the price open.
        pick(R.id.tv_sg_filter, R.id.gv_sfv_prices, 0);
        GridView prices = screen.findViewById(R.id.gv_sfv_prices);
        View preset = prices.getAdapter().getView(0, null, prices);
        // After the helper's click and this one, maxPrice is 100; one more click on the same
        // preset sets it back to -1.
        prices.performItemClick(preset, 0, 0);
        assertEquals(100, screen.filterPopup.filterItemState.filterInfo.maxPrice);
        prices.performItemClick(preset, 0, 0);
        assertEquals(-1, screen.filterPopup.filterItemState.filterInfo.maxPrice);
    }

    @Test
    public void aPriceTooLargeForTheFilterLeavesThePanelOpen() {
        screen.findViewById(R.id.tv_sg_filter).performClick();
        ((TextView) screen.findViewById(R.id.et_sfv_min)).setText("99999999999");
        screen.findViewById(R.id.btn_sfv_confirm).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sfv_sg_filter).getVisibility());
        assertEquals(-1, screen.filterPopup.filterItemState.filterInfo.minPrice);
    }

    @Test
    public void aClearedPricePresetCanBePickedAgain() {
        // After the helper's click and three more on the same preset, maxPrice is 100 again, so a
        // cleared preset can still be chosen.
        pick(R.id.tv_sg_filter, R.id.gv_sfv_prices, 0);
        GridView prices = screen.findViewById(R.id.gv_sfv_prices);
        View preset = prices.getAdapter().getView(0, null, prices);
        prices.performItemClick(preset, 0, 0);
        prices.performItemClick(preset, 0, 0);
        prices.performItemClick(preset, 0, 0);
        assertEquals(100, screen.filterPopup.filterItemState.filterInfo.maxPrice);
    }

    @Test
    public void aSearchedKeywordListsItsListingsWhichOpen() throws Exception {
        screen.findViewById(R.id.btn_second_search).performClick();
        // The search screen is started for result, and its intent is kept so the result can be
        // handed back below.
        Intent searchIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        SecondSearchActivity search = (SecondSearchActivity) AppTestSupport.launch(searchIntent).get();
        search.searchEdit.setText("bike");
        // Enter finishes the search with RESULT_OK, returns the keyword as tab_word and stores it
        // in the search history.
        search.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("bike", result.getStringExtra("tab_word"));
        assertEquals(Arrays.asList("bike"), new SearchSecondHistoryDao(search).keywords());

        // receiveResult delivers the search result as if the search screen had returned. That
        // reloads 5 listings and puts the keyword in the header.
        shadowOf(screen).receiveResult(searchIntent, Activity.RESULT_OK, result);
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 5));
        assertEquals("搜索：bike", ((TextView) screen.findViewById(R.id.tv_sg_header)).getText().toString());
        // A started intent left over from the earlier steps is taken and dropped, so the next
        // nextStarted gets the row tap's intent.
        AppTestSupport.nextStarted();
        View row = screen.adapter.getView(3, null, list.getInnerListView());
        row.performClick();
        Intent article = AppTestSupport.nextStarted();
        assertEquals(ArticleForumActivity.class.getName(), article.getComponent().getClassName());
        // The article intent's extras must contain the listing's id; the extras text doubles as
        // the failure message.
        assertTrue(article.getExtras().toString(), article.getExtras().toString().contains(screen.adapter.getItem(3).getId()));
        Activity listing = AppTestSupport.<Activity>launch(article).get();
        String title = screen.adapter.getItem(3).getTitle();
        // The opened article counts as right once one of its visible texts contains the listing's
        // title.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(listing).stream().anyMatch(t -> t.contains(title))));
    }
}
