/*
 * Reaches the search screen through the service home's first category and that screen's search
 * button, then checks how searches are submitted. A typed keyword sent with IME_ACTION_SEND is
 * stored in SearchSecondHistoryDao and passed to ServiceAroundActivity as EXTRA_FILTER, and the
 * screen finishes. A second send starts nothing more. An empty send keeps the screen open, while
 * tapping a hot keyword searches for it.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.database.SearchSecondHistoryDao;
import com.dormevio.zhiyue.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The service search, opened from the nearby providers' search button. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSearchTest {

    StubServer server;
    ServiceSearchActivity search;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The main screen's 邻居 tab made a service home (clip type 27); its first category lists the nearby providers.
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":27}");
        ViewGroup categories = (ViewGroup) AppTestSupport.tab(3).findViewById(R.id.sp_home_categories);
        // All three categories must be built before the first one is tapped.
        assertTrue(AppTestSupport.waitFor(() -> categories.getChildCount() == 3));
        categories.getChildAt(0).performClick();
        // The first category's screen is launched only to tap its search button.
        AppTestSupport.launch(AppTestSupport.nextStarted()).get().findViewById(R.id.btn_service_search).performClick();
        search = (ServiceSearchActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTypedKeywordIsKeptSearchedAndTheScreenCloses() {
        // The hot keywords must be shown before typing, so the screen's first load has ended
        // before the keyword is sent.
        assertTrue(AppTestSupport.waitFor(() -> search.hotKeywordsLayout.getVisibility() == View.VISIBLE));
        search.searchInput.setText("plumber");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(search.isFinishing());
        // The history holds just this one keyword.
        assertEquals(Arrays.asList("plumber"), new SearchSecondHistoryDao(search).keywords());
        Intent around = AppTestSupport.nextStarted();
        assertEquals("plumber", around.getStringExtra(ServiceAroundActivity.EXTRA_FILTER));
        // The editor submits once.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The second send, made after the screen finished, starts no activity.
        assertEquals(null, AppTestSupport.nextStarted());
    }

    @Test
    public void aHotKeywordIsSearchedAndAnEmptyTypedOneIsNot() {
        // An empty box is not searched, and the screen stays open.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertFalse(search.isFinishing());
        ListView keywords = search.findViewById(R.id.lv_hot_keywords);
        assertTrue(AppTestSupport.waitFor(() -> keywords.getAdapter().getCount() == 2));
        // Position 1 is the second of the two hot keywords, 维修.
        keywords.performItemClick(null, 1, 1);
        assertEquals("维修", AppTestSupport.nextStarted().getStringExtra(ServiceAroundActivity.EXTRA_FILTER));
        assertTrue(search.isFinishing());
    }
}
