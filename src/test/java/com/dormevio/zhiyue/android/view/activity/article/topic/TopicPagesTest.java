package com.dormevio.zhiyue.android.view.activity.article.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The topic page's header and the screens it opens: a topic's posts and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class TopicPagesTest {

    StubServer server;
    FixNavActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        activity = Robolectric.buildActivity(FixNavActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T advance(T value) {
        AppTestSupport.advance(50);
        return value;
    }

    @Test
    public void headerShowsHeadlinesHotAndFollowedTopicsAndOpensTheirLists() throws Exception {
        com.dormevio.zhiyue.android.model.ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.phoneLogin("13800000001", model.requestLoginCode("13800000001", null, "0"), null);
        AppTestSupport.signedInBefore("5001");
        // a topic clip in the main screen's last footer slot
        AppTestSupport.send(server, "DELETE", "clips/2004", null);
        AppTestSupport.send(server, "POST", "clips", "{\"id\":\"3701\",\"appId\":\"1001\",\"columnType\":37,\"fix\":true}");
        TopicMainFragment page = AppTestSupport.tab(4);
        assertTrue(AppTestSupport.waitFor(() -> advance(page).headView != null
                && page.headView.findViewById(R.id.ll_tmh_container).getVisibility() == View.VISIBLE));
        ViewGroup banner = (ViewGroup) page.topAdBanner.getBannerView().getChildAt(0);
        assertEquals(2, banner.getChildCount());
        banner.getChildAt(1).performClick();
        assertEquals("http://example.invalid/food", AppTestSupport.nextStarted().getStringExtra("url"));
        ViewGroup followed = page.headView.findViewById(R.id.ll_tmh_attention);
        assertEquals(View.VISIBLE, followed.getVisibility());
        assertTrue(AppTestSupport.visibleTexts(page.activity).contains("#宠物日常#"));

        // The right cell of the second hot row is the fourth hot topic.
        ViewGroup hot = page.headView.findViewById(R.id.ll_tmh_hot_container);
        hot.getChildAt(1).findViewById(R.id.rl_igtl_right).performClick();
        Intent list = AppTestSupport.nextStarted();
        assertEquals(TopicListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("12011", list.getStringExtra("subjectId"));
        assertEquals("recommend", list.getStringExtra("from"));
        assertEquals(3, list.getIntExtra("position", -1));

        page.headView.findViewById(R.id.tv_tmh_ranking).performClick();
        TopicRankingActivity ranking = (TopicRankingActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        ListView rows = ranking.findViewById(R.id.lv_topic_ranking);
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 4));
        assertEquals("1. #宠物日常# 41条动态", rows.getAdapter().getItem(0));
    }

    @Test
    public void topicListPagesThePostsUntilTheLast() throws Exception {
        for (int i = 0; i < 25; i++) {
            AppTestSupport.send(server, "POST", "topicPosts", "{\"clipId\":\"3701\",\"subjectId\":\"12011\","
                    + "\"type\":\"subjectArticle\",\"title\":\"美食 " + i + "\",\"userName\":\"张伟\"}");
        }
        Intent intent = new Intent(activity, TopicListActivity.class).putExtra("subjectId", "12011")
                .putExtra("clipId", "3701").putExtra("from", "recommend").putExtra("position", 3);
        TopicListActivity list = (TopicListActivity) AppTestSupport.launch(intent).get();
        assertTrue(AppTestSupport.waitFor(() -> list.feedAdapter.getDataCount() == 20));
        assertEquals("美食 0", ((MixFeedItemBvo) list.feedAdapter.getItem(0)).getTitle());
        assertEquals("20", list.nextCursor);
        LoadMoreListView view = list.listView;
        view.getInnerListView().setSelection(view.getInnerListView().getCount() - 1);
        assertTrue(AppTestSupport.waitFor(() -> list.feedAdapter.getDataCount() == 25));
        assertEquals("-1", list.nextCursor);
        assertFalse(list.feedAdapter.isMoreEnabled());
    }

    @Test
    public void topicListThatFailsShowsTheErrorAndHidesTheHeaderButtons() throws Exception {
        server.stop();
        Intent intent = new Intent(activity, TopicListActivity.class).putExtra("subjectId", "12011").putExtra("clipId", "3701");
        TopicListActivity list = (TopicListActivity) AppTestSupport.launch(intent).get();
        assertTrue(AppTestSupport.waitFor(() -> list.listView.getInnerListView().getFooterViewsCount() > 0));
        assertEquals(View.INVISIBLE, list.headerRightButton.getVisibility());
        assertTrue(AppTestSupport.visibleTexts(list).contains(list.getString(R.string.load_fail)));
    }

    @Test
    public void topicClipOnItsOwnScreenListsPostsBySortAndCloses() throws Exception {
        TopicMainActivity.start(activity, "3701", "邻里圈", "new");
        TopicMainActivity screen = (TopicMainActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        assertTrue(AppTestSupport.waitFor(() -> advance(screen).fragment.feedAdapter.getDataCount() == 3));
        assertEquals("邻里圈", ((android.widget.TextView) screen.findViewById(R.id.header_title)).getText().toString());
        screen.findViewById(R.id.tv_text_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
