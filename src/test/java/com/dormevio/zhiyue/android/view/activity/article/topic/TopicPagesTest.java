/*
 * Drives the topic screens under Robolectric, with each test using its own stub server from
 * AppTestSupport.startServer. Each test reaches the screen it checks by clicking through the UI
 * and then launching the intent that the previous screen recorded. topicPage changes the server's
 * clips and opens footer tab 4, then waits until the header container shows. fourthHotTopic taps a
 * hot-topic cell on that header and returns the intent it started. Waits poll through waitFor, and
 * the lambdas wrap the polled object in advance so AppTestSupport.advance(50) runs before each
 * check.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The topic page's header and the screens it opens: a topic's posts and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class TopicPagesTest {

    /**
     * A new server is started before each test and stopped after it, so posts and clip changes in
     * one test are set up by that test alone.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns its argument unchanged after calling AppTestSupport.advance(50). Wrapping it around
     * the object read inside a waitFor lambda steps scheduled work on every poll before the
     * condition is checked.
     */
    private static <T> T advance(T value) {
        AppTestSupport.advance(50);
        return value;
    }

    /** The topic page of a topic clip in the main screen's last footer slot, its header shown. */
    private TopicMainFragment topicPage() throws Exception {
        // The clip list on the server is changed before the tab is opened, so tab 4 is built from
        // a list that includes the fixed topic clip 3701 with columnType 37.
        AppTestSupport.send(server, "DELETE", "clips/2004", null);
        AppTestSupport.send(server, "POST", "clips", "{\"id\":\"3701\",\"appId\":\"1001\",\"columnType\":37,\"fix\":true}");
        TopicMainFragment page = AppTestSupport.tab(4);
        // headView stays null until the header is built, so it is tested first to avoid a null
        // dereference. The container's visibility then shows that the header content is displayed,
        // not just inflated.
        assertTrue(AppTestSupport.waitFor(() -> advance(page).headView != null
                && page.headView.findViewById(R.id.ll_tmh_container).getVisibility() == View.VISIBLE));
        return page;
    }

    /** The right cell of the second hot row (the fourth hot topic) opens its posts. */
    private Intent fourthHotTopic(TopicMainFragment page) {
        // Hot topics sit two per row. Child 1 is the second row, and its right cell is the fourth
        // topic, which is why the started intent carries position 3, counted from zero.
        ViewGroup hot = page.headView.findViewById(R.id.ll_tmh_hot_container);
        hot.getChildAt(1).findViewById(R.id.rl_igtl_right).performClick();
        return AppTestSupport.nextStarted();
    }

    @Test
    public void headerShowsHeadlinesHotAndFollowedTopicsAndOpensTheirLists() throws Exception {
        // Signing in before the page loads is what makes the followed-topics block VISIBLE and
        // shows the followed topic text.
        AppTestSupport.signedInBefore("5001");
        TopicMainFragment page = topicPage();
        // The banner's first child holds the ad pages. Two are expected, and clicking the second
        // must start a screen whose url extra matches that ad.
        ViewGroup banner = (ViewGroup) page.topAdBanner.getBannerView().getChildAt(0);
        assertEquals(2, banner.getChildCount());
        banner.getChildAt(1).performClick();
        assertEquals("http://example.invalid/food", AppTestSupport.nextStarted().getStringExtra("url"));
        ViewGroup followed = page.headView.findViewById(R.id.ll_tmh_attention);
        assertEquals(View.VISIBLE, followed.getVisibility());
        assertTrue(AppTestSupport.visibleTexts(page.activity).contains("#宠物日常#"));

        Intent list = fourthHotTopic(page);
        assertEquals(TopicListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("12011", list.getStringExtra("subjectId"));
        assertEquals("recommend", list.getStringExtra("from"));
        assertEquals(3, list.getIntExtra("position", -1));

        page.headView.findViewById(R.id.tv_tmh_ranking).performClick();
        // The ranking click only records an intent, and launch builds the activity from it so its
        // list loads. Rows are preformatted strings made of rank, topic and post count, as in item
        // 0.
        TopicRankingActivity ranking = (TopicRankingActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        ListView rows = ranking.findViewById(R.id.lv_topic_ranking);
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 4));
        assertEquals("1. #宠物日常# 41条动态", rows.getAdapter().getItem(0));
    }

    @Test
    public void topicListPagesThePostsUntilTheLast() throws Exception {
        // Twenty-five posts give one full page of 20 and then a short page of 5, so one test
        // covers both the cursor advance and the end of paging.
        for (int i = 0; i < 25; i++) {
            AppTestSupport.send(server, "POST", "topicPosts", "{\"clipId\":\"3701\",\"subjectId\":\"12011\","
                    + "\"type\":\"subjectArticle\",\"title\":\"美食 " + i + "\",\"userName\":\"张伟\"}");
        }
        TopicListActivity list = (TopicListActivity) AppTestSupport.launch(fourthHotTopic(topicPage())).get();
        assertTrue(AppTestSupport.waitFor(() -> list.feedAdapter.getDataCount() == 20));
        assertEquals("美食 0", ((MixFeedItemBvo) list.feedAdapter.getItem(0)).getTitle());
        // After the first page the cursor is "20". Selecting the last row triggers the next load,
        // and after the short page the cursor is "-1" and more-loading is turned off.
        assertEquals("20", list.nextCursor);
        LoadMoreListView view = list.listView;
        view.getInnerListView().setSelection(view.getInnerListView().getCount() - 1);
        assertTrue(AppTestSupport.waitFor(() -> list.feedAdapter.getDataCount() == 25));
        assertEquals("-1", list.nextCursor);
        assertFalse(list.feedAdapter.isMoreEnabled());
    }

    @Test
    public void topicListThatFailsShowsTheErrorAndHidesTheHeaderButtons() throws Exception {
        Intent intent = fourthHotTopic(topicPage());
        // Stopping the server after the intent is captured but before the list launches makes only
        // the list's own request fail. The failure shows as a footer with the load_fail text, and
        // the right header button is INVISIBLE.
        server.stop();
        TopicListActivity list = (TopicListActivity) AppTestSupport.launch(intent).get();
        assertTrue(AppTestSupport.waitFor(() -> list.listView.getInnerListView().getFooterViewsCount() > 0));
        assertEquals(View.INVISIBLE, list.headerRightButton.getVisibility());
        assertTrue(AppTestSupport.visibleTexts(list).contains(list.getString(R.string.load_fail)));
    }

    @Test
    public void topicClipOnItsOwnScreenListsPostsBySortAndCloses() throws Exception {
        // picked from the main screen's collection button (footer slot 2), which lists the clips off the footer
        AppTestSupport.send(server, "POST", "clips", "{\"id\":\"3701\",\"appId\":\"1001\",\"name\":\"邻里圈\",\"columnType\":37,\"sort\":\"new\"}");
        // Tab 2 opens a dialog of clips, and the test expects item 4 to be the clip posted above.
        // Launching the intent it starts gives a TopicMainActivity.
        AppTestSupport.tab(2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        TopicMainActivity screen = (TopicMainActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // The screen's fragment must load three posts. The header then shows the clip's name, and
        // the left header text finishes the activity.
        assertTrue(AppTestSupport.waitFor(() -> advance(screen).fragment.feedAdapter.getDataCount() == 3));
        assertEquals("邻里圈", ((android.widget.TextView) screen.findViewById(R.id.header_title)).getText().toString());
        screen.findViewById(R.id.tv_text_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
