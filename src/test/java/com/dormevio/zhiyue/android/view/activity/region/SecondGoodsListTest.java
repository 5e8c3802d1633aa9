package com.dormevio.zhiyue.android.view.activity.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.database.SearchSecondHistoryDao;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The second-hand listings of the "二手市场" clip, opened as the clip page's browse button opens them. */
@RunWith(RobolectricTestRunner.class)
public class SecondGoodsListTest {

    StubServer server;
    SecondGoodsListActivity screen;
    LoadMoreListView list;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        Activity clipPage = Robolectric.buildActivity(Activity.class).setup().get();
        SecondGoodsListActivity.start(clipPage, "2006");
        screen = (SecondGoodsListActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        list = screen.findViewById(R.id.lv_second_goods);
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 20));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void pick(int tab, int choice) {
        screen.findViewById(tab).performClick();
        ListView choices = screen.findViewById(R.id.lv_sg_choices);
        assertTrue(AppTestSupport.waitFor(() -> choices.getVisibility() == View.VISIBLE));
        choices.performItemClick(null, choice, choice);
    }

    @Test
    public void pagesOnToTheEndAndAPullReloadsTheFirstPage() {
        assertEquals(View.GONE, screen.findViewById(R.id.pb_sg_loading).getVisibility());
        assertEquals("二手物品24", screen.adapter.getItem(0).getTitle());
        list.loadMore();
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 25 && !list.isLoadingMore()));
        assertTrue(screen.holder.hasNoMoreData());
        list.loadMore();
        assertFalse(list.isLoadingMore());

        list.setRefreshing();
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 20 && !list.isRefreshing()));
    }

    @Test
    public void aCategoryAndAPriceNarrowTheListingsFromTheFirstPage() {
        pick(R.id.tv_sg_category, 0);
        assertEquals("手机", screen.categoryView.getText().toString());
        assertTrue(screen.categoryView.isSelected());
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 13));
        assertEquals("15950", screen.categoryId);

        pick(R.id.tv_sg_filter, 2);
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 6));
        assertTrue(screen.filterView.isSelected());
        assertEquals(screen.getResources().getColor(R.color.iOS7_d__district), screen.filterView.getCurrentTextColor());

        // A touch beside the panel closes it.
        screen.findViewById(R.id.tv_sg_type).performClick();
        assertTrue(AppTestSupport.waitFor(() -> screen.findViewById(R.id.lv_sg_choices).getVisibility() == View.VISIBLE));
        screen.findViewById(R.id.v_sg_overlay).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        assertEquals(View.GONE, screen.findViewById(R.id.lv_sg_choices).getVisibility());
    }

    @Test
    public void aSearchedKeywordListsItsListingsWhichOpen() throws Exception {
        screen.findViewById(R.id.btn_second_search).performClick();
        Intent searchIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        SecondSearchActivity search = Robolectric.buildActivity(SecondSearchActivity.class, searchIntent).setup().get();
        search.searchEdit.setText("bike");
        search.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("bike", result.getStringExtra("tab_word"));
        assertEquals(Arrays.asList("bike"), new SearchSecondHistoryDao(search).keywords());

        shadowOf(screen).receiveResult(searchIntent, Activity.RESULT_OK, result);
        assertTrue(AppTestSupport.waitFor(() -> screen.adapter.getCount() == 5));
        assertEquals("搜索：bike", ((TextView) screen.findViewById(R.id.tv_sg_header)).getText().toString());
        AppTestSupport.nextStarted();
        View row = screen.adapter.getView(3, null, list.getInnerListView());
        row.performClick();
        Intent article = AppTestSupport.nextStarted();
        assertEquals(ArticleForumActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getExtras().toString(), article.getExtras().toString().contains(screen.adapter.getItem(3).getId()));
    }
}
