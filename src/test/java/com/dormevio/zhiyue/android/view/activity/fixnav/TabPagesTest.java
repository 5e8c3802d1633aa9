/*
 * Checks the page FixNavActivity shows for each footer slot. Each test reaches its page through
 * the tab helper, which also keeps the activity for later view lookups. rows, topicTitles and
 * feedTitles turn a list's adapter items into strings, skipping items of other types, so a wait
 * can be written as a row count. Where a page depends on a clip's column type, the test changes
 * the stub server's clips first. The service home and topic page tests also follow paging, pull to
 * refresh, the banner timer, a change of sort and a failed reload.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.view.activity.presenter.ActivityPresenter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tab pages FixNavController creates, reached from FixNavActivity's footer. */
@RunWith(RobolectricTestRunner.class)
public class TabPagesTest {

    StubServer server;
    /**
     * Set by tab, so rows and the view lookups work only after a test has called it.
     */
    FixNavActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The main screen, opened on the clips the server now lists, with its footer slot tapped. */
    private ActivityPresenter tab(int slot) throws Exception {
        // AppTestSupport.tab opens the main screen on the clips the server lists at that moment,
        // so any clip changes must come before this call.
        ActivityPresenter page = AppTestSupport.tab(slot);
        activity = (FixNavActivity) page.activity;
        return page;
    }

    private List<String> rows(int listId) {
        ListView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // A list without an adapter yet yields an empty list instead of throwing, so a wait can
        // poll before loading starts.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Rows are compared by the text of their items' toString.
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    @Test
    public void communityPageListsTheCommunityClipsPosts() throws Exception {
        tab(1);
        // The community clip has two posts, and the notice view stays hidden while there are
        // posts.
        assertTrue(AppTestSupport.waitFor(() -> rows(R.id.community_list).size() == 2));
        assertEquals("小区篮球场周末开放\n张伟", rows(R.id.community_list).get(0));
        assertEquals(View.GONE, activity.findViewById(R.id.community_notice).getVisibility());
    }

    @Test
    public void neighbourTabSignsAVisitorInThenListsTheMembersChats() throws Exception {
        // For a visitor, the neighbour slot opens the login page at index 5. After sign-in the
        // controller moves to index 3, and the member's chats load into chatting_list.
        tab(3);
        assertEquals(5, activity.controller.getCurrentIndex());
        AppTestSupport.signIn(activity.findViewById(R.id.login_root), "13800000001");
        assertTrue(AppTestSupport.waitFor(() -> activity.controller.getCurrentIndex() == 3));
        assertTrue(AppTestSupport.waitFor(() -> rows(R.id.chatting_list).size() == 2));
        assertEquals("张伟\n明天一起打球吗？", rows(R.id.chatting_list).get(0));
    }

    private List<String> topicTitles(LoadMoreListView list) {
        List<String> titles = new ArrayList<>();
        // Only topic entries are collected and items of other types are skipped. A missing adapter
        // gives an empty list.
        for (int i = 0; list.getInnerListView().getAdapter() != null && i < list.getInnerListView().getAdapter().getCount(); i++) {
            Object item = list.getInnerListView().getAdapter().getItem(i);
            if (item instanceof SpCallHomeTopic.DataEntity) {
                titles.add(((SpCallHomeTopic.DataEntity) item).getTitle());
            }
        }
        return titles;
    }

    private ActivityPresenter serviceTab() throws Exception {
        // Column type 27 on clip 2003 makes slot 3 open the service home page.
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":27}");
        return tab(3);
    }

    @Test
    public void serviceHomeShowsBannersCategoriesAndPagesOfTopics() throws Exception {
        ActivityPresenter page = serviceTab();
        LoadMoreListView list = (LoadMoreListView) page.findViewById(R.id.sp_home_list);
        // The first page does not fill the screen, so the list's end brings the next one at once.
        assertTrue(AppTestSupport.waitFor(() -> topicTitles(list).size() == 6
                && page.findViewById(R.id.sp_home_header).getVisibility() == View.VISIBLE));
        assertEquals("开荒保洁", topicTitles(list).get(0));
        // The header shows three categories, and the banner pager holds three pages.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.sp_home_categories)).getChildCount());
        assertTrue(AppTestSupport.visibleTexts(activity).contains("本周特惠"));
        ViewPager banner = (ViewPager) page.findViewById(R.id.sp_home_banner);
        assertEquals(3, banner.getAdapter().getCount());

        // The banner moves on by itself, its dot following.
        AppTestSupport.advance(3000);
        // After 3000 ms on the clock the banner has moved on from page 0 to page 1.
        assertEquals(1, banner.getCurrentItem());

        // Pulling reloads the first page; scrolling to the end then brings the rest, with a topic added since.
        AppTestSupport.send(server, "POST", "spTopics", "{\"appId\":\"1001\",\"title\":\"新增话题\"}");
        // The refresh brings back only the first page of 5 topics. Selecting the last row then
        // loads the next page, which ends with the new topic at index 6, for 7 in all.
        list.setRefreshing();
        assertTrue(AppTestSupport.waitFor(() -> topicTitles(list).size() == 5 && !list.isRefreshing()));
        list.getInnerListView().setSelection(list.getInnerListView().getCount() - 1);
        assertTrue(AppTestSupport.waitFor(() -> topicTitles(list).size() == 7));
        assertEquals("新增话题", topicTitles(list).get(6));
    }

    /**
     * Runs 50 ms of the clock each time a wait polls and passes its argument through unchanged, so
     * time can move on while a condition is checked.
     */
    private static <T> T advance(T value) {
        AppTestSupport.advance(50);
        return value;
    }

    private List<String> feedTitles(LoadMoreListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; list.getInnerListView().getAdapter() != null && i < list.getInnerListView().getAdapter().getCount(); i++) {
            Object item = list.getInnerListView().getAdapter().getItem(i);
            if (item instanceof MixFeedItemBvo) {
                titles.add(((MixFeedItemBvo) item).getTitle());
            }
        }
        return titles;
    }

    @Test
    public void topicPageShowsRecommendedPostsHotTopicsAndNoticesThenSortsByNewest() throws Exception {
        // A nameless topic clip in the footer's last slot.
        AppTestSupport.send(server, "DELETE", "clips/2004", null);
        // The new clip has id 3701, column type 37 and no name, and it is fixed in the footer.
        AppTestSupport.send(server, "POST", "clips", "{\"id\":\"3701\",\"appId\":\"1001\",\"columnType\":37,\"fix\":true}");
        ActivityPresenter page = tab(4);
        LoadMoreListView list = (LoadMoreListView) page.findViewById(R.id.lmlv_atm);
        // With no title and no sort given: "邻里", the recommended posts, the hot topics above them.
        // The page waits a moment before loading, so its clock is let run.
        assertTrue(AppTestSupport.waitFor(() -> feedTitles(advance(list)).size() == 2 && activity.findViewById(R.id.tmh_nltv) != null
                && "有人赞了你的话题动态".contentEquals(((TextView) page.findViewById(R.id.tv_atm_replay)).getText())));
        // The two recommended posts come in this order.
        assertEquals(Arrays.asList("阳台的月季开了", "我家猫学会开门了"), feedTitles(list));
        assertEquals("邻里", ((TextView) page.findViewById(R.id.header_title)).getText().toString());
        List<String> texts = AppTestSupport.visibleTexts(activity);
        // The on-screen texts are used as the failure message, so a failure shows what was
        // displayed.
        assertTrue(texts.toString(), texts.contains("#周末去哪儿#") && texts.contains("8人参与 | 15条动态"));

        // 最新 lists every post from the top.
        ((ViewGroup) activity.findViewById(R.id.tmh_nltv)).getChildAt(0).performClick();
        // The newest sort lists three posts, and its tab is marked selected.
        assertTrue(AppTestSupport.waitFor(() -> feedTitles(advance(list)).size() == 3));
        assertTrue(((ViewGroup) activity.findViewById(R.id.tmh_nltv)).getChildAt(0).isSelected());
    }

    @Test
    public void serviceHomeReloadThatFailsStopsTheSpinnerAndKeepsTheTopics() throws Exception {
        ActivityPresenter page = serviceTab();
        LoadMoreListView list = (LoadMoreListView) page.findViewById(R.id.sp_home_list);
        assertTrue(AppTestSupport.waitFor(() -> topicTitles(list).size() == 6));
        // Stopping the server makes the reload fail. The spinner still stops, the six topics
        // already loaded stay, and no notice is shown.
        server.stop();
        list.setRefreshing();
        assertTrue(AppTestSupport.waitFor(() -> !list.isRefreshing()));
        assertEquals(6, topicTitles(list).size());
        assertEquals(View.GONE, page.findViewById(R.id.sp_home_notice).getVisibility());
    }
}
