package com.dormevio.zhiyue.android.view.activity.article.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching the topics and picking one for the post being written. */
@RunWith(RobolectricTestRunner.class)
public class SubjectSearchActivityTest {

    StubServer server;
    SubjectSearchActivity search;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        search = Robolectric.buildActivity(SubjectSearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void enter(String keyword) {
        search.searchInput.setText(keyword);
        search.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchShowsMatchingTopicsAndReturnsThePickedOne() {
        // With no search, every topic is listed.
        assertTrue(AppTestSupport.waitFor(() -> search.topicList.getDataCount() == 4));
        enter("美食");
        assertTrue(AppTestSupport.waitFor(() -> search.resultView.getVisibility() == View.VISIBLE));
        assertEquals(1, search.searchResultList.getDataCount());
        ListView rows = ((com.dormevio.zhiyue.android.view.commen.LoadMoreListView) search.resultView).getInnerListView();
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("#美食#", ((TextView) row.findViewById(R.id.tv_ifa_title)).getText().toString());
        assertEquals("5人参与", ((TextView) row.findViewById(R.id.tv_ifa_join)).getText().toString());
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("12011", shadowOf(search).getResultIntent().getStringExtra("RESULT_SEARCH_SUBJECT_ID"));
        assertEquals("#美食#", shadowOf(search).getResultIntent().getStringExtra("RESULT_SEARCH_SUBJECT"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchWithoutHitsSaysSoAndTheKeywordIsOfferedNextTime() {
        enter("足球");
        assertTrue(AppTestSupport.waitFor(() -> "未搜索到相关话题".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
        assertEquals(View.GONE, search.resultView.getVisibility());

        SubjectSearchActivity again = Robolectric.buildActivity(SubjectSearchActivity.class).setup().get();
        ListView keywords = again.findViewById(R.id.lv_ss_suggestion);
        assertEquals("足球", keywords.getAdapter().getItem(0));
        keywords.performItemClick(null, 0, 0);
        assertEquals("足球", again.searchInput.getText().toString());
        again.findViewById(R.id.tv_ss_clear).performClick();
        assertEquals(0, again.suggestionAdapter.getCount());
    }
}
