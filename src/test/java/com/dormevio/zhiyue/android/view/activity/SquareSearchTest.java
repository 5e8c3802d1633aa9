/*
 * Tests SquareSearchActivity as reached from the app. setUp makes clip 2003 a square clip on the
 * StubServer, opens footer slot 3 through AppTestSupport.tab, taps the page's search box and
 * launches the screen the tap starts. The tests then drive the activity's own fields and views:
 * hot keywords, suggestions while typing, and a search by the enter key with its history.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The square search, opened from the district page's search box. */
@RunWith(RobolectricTestRunner.class)
public class SquareSearchTest {

    StubServer server;
    SquareSearchActivity search;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // the main screen's 广场 footer tab (a square clip) shows the district page
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":18}");
        // The tap must start the search screen at once, since nextStarted is read right after it
        // with no settle.
        AppTestSupport.tab(3).findViewById(R.id.tv_dml_search_in).performClick();
        search = (SquareSearchActivity) AppTestSupport.<Activity>launch(AppTestSupport.nextStarted()).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the rows through the adapter as Strings, so an adapter holding other item types would
     * throw here. An empty adapter gives an empty list.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    @Test
    public void hotKeywordsShowAndATapSearchesIt() throws Exception {
        assertTrue(AppTestSupport.waitFor(() -> search.hotKeywordsLayout.getVisibility() == View.VISIBLE));
        assertEquals("[保洁, 维修]", search.keywordAdapter.keywords.toString());
        android.widget.GridView hot = search.findViewById(R.id.search_hot_grid);
        // Clicks position 0, the first keyword, so the result screen must get 保洁 as its keyword
        // extra.
        hot.performItemClick(null, 0, 0);
        Intent result = AppTestSupport.nextStarted();
        assertEquals(SquareSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("保洁", result.getStringExtra("keyword"));
    }

    @Test
    public void typingShowsTheServersSuggestionsAndAnUnknownQueryShowsTheHistoryAgain() throws Exception {
        // The article posted in clip 2001 gives the server a title starting with 保. Typing 保 must
        // then list the keyword and that title, and the history stays hidden while suggestions
        // show.
        AppTestSupport.send(server, "POST", "articles", "{\"clipId\":\"2001\",\"title\":\"保洁阿姨推荐\"}");
        search.searchEditText.setText("保");
        ListView suggest = search.findViewById(R.id.search_suggest);
        assertTrue(AppTestSupport.waitFor(() -> "[保洁, 保洁阿姨推荐]".equals(rows(suggest).toString())));
        assertEquals(View.GONE, search.historyContainer.getVisibility());
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());

        // A query with no suggestions must empty the list and bring the history back.
        search.searchEditText.setText("茶");
        assertTrue(AppTestSupport.waitFor(() -> search.historyContainer.getVisibility() == View.VISIBLE));
        assertEquals(0, rows(suggest).size());
    }

    @Test
    public void enterSearchesTheBoxAndTheResultsBackCloses() throws Exception {
        search.searchEditText.setText("tea");
        // Only an ACTION_DOWN enter event is sent, and it alone must start the results screen with
        // the box's text.
        search.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent intent = AppTestSupport.nextStarted();
        assertEquals("tea", intent.getStringExtra("keyword"));
        // onResume is called directly, as on return from the results screen, so the history list
        // is rebuilt and must now hold tea.
        search.onResume();
        assertEquals("[tea]", rows(search.findViewById(R.id.search_history)).toString());

        Activity results = AppTestSupport.<Activity>launch(intent).get();
        assertEquals("tea", ((TextView) results.findViewById(R.id.search_text)).getText().toString());
        // The back view must finish the results screen.
        results.findViewById(R.id.search_result_back).performClick();
        assertTrue(results.isFinishing());
    }
}
