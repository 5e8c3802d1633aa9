/*
 * Robolectric tests of the district feed rows shown under the main screen's 广场 tab. There is no
 * setup method: showFeed starts the stub server, posts the given feed items, marks clip 2003 as
 * column type 18 and opens tab 3. It waits until the feed holds the three seed items plus those
 * posted, so posted items start at adapter position 3. page does the same for one item and binds
 * its row. The tests bind rows straight from feedAdapter, click them, and check the started
 * intents, recorded track events and server state.
 */
package com.dormevio.zhiyue.android.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidListActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs with a fixed screen width, height and density, so the rows are laid out the same way in
 * every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DistrictFeedRowsTest {

    /**
     * Set by showFeed, not by a setup method, and stopped in tearDown.
     */
    StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Both fields are filled by showFeed: the main screen and the district page controller shown
     * on tab 3.
     */
    FixNavActivity activity;
    DistrictMenuController page;

    /** The main screen's 广场 footer tab (a square clip): the district page, its feed with the seed items and these posted after them. */
    private ListView showFeed(String... items) throws Exception {
        server = AppTestSupport.startServer();
        for (String item : items) {
            AppTestSupport.send(server, "POST", "portalItems", item);
        }
        // The clip's column type is set before the tab is opened, so the tab shows the district
        // page that the asserts below read.
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":18}");
        page = AppTestSupport.tab(3);
        activity = (FixNavActivity) page.activity;
        assertTrue(page.isVisible());
        // Three seed items plus those posted; for example, three posted items make six rows.
        assertTrue(AppTestSupport.waitFor(() -> page.feedAdapter.getDataCount() == 3 + items.length));
        return ((LoadMoreListView) page.findViewById(R.id.main_list)).getListView();
    }

    @Test
    public void friendsUpdatesAndTabloidRowsShowTheirCountsAndAvatarsAndOpenTheirLists() throws Exception {
        // Three rows at positions 3 to 5: friends' updates with two empty avatars, a tabloid with
        // a count and three avatars, and a tabloid with neither.
        ListView list = showFeed("{\"appId\":\"1001\",\"type\":\"dynamic\",\"dynamic\":{\"kid\":\"7002\","
                + "\"articleCount\":3,\"userCount\":5,\"avatars\":[\"\",\"\"]}}",
                "{\"appId\":\"1001\",\"type\":\"tabloid\",\"tabloid\":{\"tabloidId\":\"8001\","
                + "\"title\":\"本周小报\",\"count\":12,\"avatars\":[\"\",\"\",\"\"]}}",
                "{\"appId\":\"1001\",\"type\":\"tabloid\",\"tabloid\":{\"tabloidId\":\"8002\",\"title\":\"上周小报\"}}");
        View friends = page.feedAdapter.getView(3, null, list);
        assertEquals("您有3条来自好友的新动态", ((TextView) friends.findViewById(R.id.tv_isnd_title)).getText().toString());
        assertEquals("5个人", ((TextView) friends.findViewById(R.id.tv_isnd_count)).getText().toString());
        ViewGroup avatars = friends.findViewById(R.id.fl_isnd_portraits);
        // the count, the followers icon and two avatars, also when the row is bound again
        assertEquals(4, avatars.getChildCount());
        // Rebinding with the row's own view as convertView must not add the avatars again, so the
        // count stays at 4.
        page.feedAdapter.getView(3, friends, list);
        assertEquals(4, avatars.getChildCount());
        friends.performClick();
        Intent posts = AppTestSupport.nextStarted();
        assertEquals(ArticlePostsListActivity.class.getName(), posts.getComponent().getClassName());
        // The friends' updates row opens the posts list with type "103".
        assertEquals("103", posts.getStringExtra("type"));

        View tabloid = page.feedAdapter.getView(4, null, list);
        assertEquals("本周小报", ((TextView) tabloid.findViewById(R.id.tv_isnd_title)).getText().toString());
        assertEquals("12个人已参加", ((TextView) tabloid.findViewById(R.id.tv_isnd_count)).getText().toString());
        assertEquals(3, ((ViewGroup) tabloid.findViewById(R.id.root_avatar)).getChildCount());
        // the row recycled for a tabloid with no icon and no avatars shows neither of the first one's
        android.widget.ImageView icon = tabloid.findViewById(R.id.riv_isnd_portrait);
        // Gives the icon a different image first. The check after rebinding then proves the bind
        // reset the icon to the default district icon.
        icon.setImageResource(R.drawable.photo_default);
        page.feedAdapter.getView(5, tabloid, list);
        assertEquals(0, ((ViewGroup) tabloid.findViewById(R.id.root_avatar)).getChildCount());
        assertEquals(R.drawable.district_grid_icon, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Binds position 4 again so that the click opens tabloid 8001, not the item bound last.
        page.feedAdapter.getView(4, tabloid, list);
        tabloid.performClick();
        Intent tabloidList = AppTestSupport.nextStarted();
        assertEquals(TabloidListActivity.class.getName(), tabloidList.getComponent().getClassName());
        assertEquals("8001", tabloidList.getStringExtra("tabloid_id"));
        android.app.Activity items = AppTestSupport.launch(tabloidList).get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(items).contains("寻找丢失的橘猫")));
    }

    @Test
    public void groupedTopicsShowInPagesOfFourAndAdsAndGroupedArticlesHaveTheirRows() throws Exception {
        // Nine topics, t1 to t9, each with an action count of 10 + i.
        StringBuilder topics = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            topics.append(i > 1 ? "," : "").append("{\"type\":\"subject\",\"subject\":{\"subjectId\":\"t").append(i)
                    .append("\",\"title\":\"话题").append(i).append("\",\"actionCount\":").append(10 + i)
                    .append(",\"dynamicCount\":").append(i).append("}}");
        }
        ListView list = showFeed("{\"appId\":\"1001\",\"type\":\"multiSubject\",\"multiSubject\":{\"title\":\"热门话题\","
                + "\"items\":[" + topics + "]}}", "{\"appId\":\"1001\",\"type\":\"ad\",\"ad\":{\"adId\":9,\"title\":\"超市开业\"}}",
                "{\"appId\":\"1001\",\"type\":\"multiArticle\",\"multiArticle\":{\"title\":\"本周热文\",\"articles\":[{\"id\":\"3001\","
                + "\"title\":\"菜市场周日照常营业\"},{\"id\":\"3003\",\"title\":\"周末亲子活动报名\"}]}}");
        View row = page.feedAdapter.getView(3, null, list);
        assertEquals("热门话题", ((TextView) row.findViewById(R.id.feed_title)).getText().toString());
        ViewPager pager = row.findViewById(R.id.gvfe_vn);
        ViewGroup dots = row.findViewById(R.id.ll_vn_nav);
        // Topics go four to a page: 9 topics give 4 + 4 + 1, which is three pages and three dots.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        pager.setCurrentItem(2);
        // After paging to the last page, its dot shows the focused gray indicator.
        assertEquals(R.drawable.indicator_district_menu_pager_focus_gray,
                Shadows.shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
        GridView last = (GridView) pager.getAdapter().instantiateItem(pager, 2);
        // The last page holds only topic 9. Its join count reads 19, which is 10 + 9.
        assertEquals(1, last.getAdapter().getCount());
        View cell = last.getAdapter().getView(0, null, last);
        assertEquals("#话题9#", ((TextView) cell.findViewById(R.id.tv_itg_title)).getText().toString());
        assertEquals("19人参与", ((TextView) cell.findViewById(R.id.tv_itg_join)).getText().toString());
        cell.performClick();
        Intent topicList = AppTestSupport.nextStarted();
        assertEquals(TopicListActivity.class.getName(), topicList.getComponent().getClassName());
        assertTrue(topicList.getExtras().toString().contains("t9"));

        // The ad sits at position 4 and the grouped articles at 5; each grouped article is a
        // clickable line.
        assertEquals("超市开业", ((TextView) page.feedAdapter.getView(4, null, list).findViewById(R.id.feed_title)).getText().toString());
        View grouped = page.feedAdapter.getView(5, null, list);
        assertEquals("本周热文", ((TextView) grouped.findViewById(R.id.feed_title)).getText().toString());
        ViewGroup lines = (ViewGroup) ((ViewGroup) grouped.findViewById(R.id.feed_extra)).getChildAt(0);
        assertEquals(2, lines.getChildCount());
        lines.getChildAt(1).performClick();
        assertEquals("3003", AppTestSupport.nextStarted().getStringExtra("article_id"));
    }

    /**
     * A topic post with feed position "4", a clip, and a comment by a user whose 12-letter name
     * the reply hint shortens.
     */
    static final String TOPIC_POST = "{\"appId\":\"1001\",\"type\":\"subject\",\"feedInfo\":{\"feedId\":\"f9\",\"position\":\"4\"},"
            + "\"subject\":{\"subjectId\":\"t1\",\"clipId\":\"2005\",\"title\":\"周末去哪儿\",\"article\":{\"id\":\"3003\","
            + "\"itemId\":\"9003\",\"title\":\"亲子活动报名\",\"comment\":{\"id\":\"c1\",\"text\":\"我也去\","
            + "\"user\":{\"userId\":\"u9\",\"name\":\"abcdefghijkl\"}}}}}";

    @Test
    public void topicPostOpensOnceForARepeatedTapButCountsEveryTap() throws Exception {
        View row = page(TOPIC_POST);
        // Clears the recorded events so that only this test's two taps are counted.
        TrackUtils.feedEvents.clear();
        row.performClick();
        row.performClick();
        Intent article = AppTestSupport.nextStarted();
        assertEquals("3003", article.getStringExtra("article_id"));
        // The second quick tap starts nothing more, yet both taps are recorded, and the second
        // record has "2" at index 4.
        assertNull(AppTestSupport.nextStarted());
        assertEquals(2, TrackUtils.feedEvents.size());
        assertEquals("2", TrackUtils.feedEvents.get(1)[4]);
    }

    @Test
    public void topicNameOpensTheTopicListAndTheClipNameTheClip() throws Exception {
        View row = page(TOPIC_POST);
        TextView title = row.findViewById(R.id.feed_title);
        assertTrue(title.getText().toString().startsWith("#周末去哪儿# 亲子活动报名"));
        // "#周末去哪儿#" is 7 characters long, so the spans in 0 to 7 cover the topic name.
        ClickableSpan[] spans = ((Spanned) title.getText()).getSpans(0, 7, ClickableSpan.class);
        spans[0].onClick(title);
        Intent topics = AppTestSupport.nextStarted();
        assertEquals(TopicListActivity.class.getName(), topics.getComponent().getClassName());
        assertTrue(topics.getExtras().toString().contains("t1"));

        row.findViewById(R.id.feed_clip).performClick();
        // The clip name opens the clip, and its intent's MAIN_META carries clip id 2005.
        assertTrue(AppTestSupport.nextStarted().getStringExtra("MAIN_META").contains("2005"));
    }

    @Test
    public void commentAndReplyButtonsOpenTheScreensReplyBarAndTouchesReachTheScreen() throws Exception {
        View row = page(TOPIC_POST);
        row.findViewById(R.id.feed_comment).performClick();
        EditText input = activity.findViewById(R.id.text);
        // The commenter's name is cut to its first 10 letters followed by "..", and the hint is
        // shown in the main screen's reply bar.
        assertEquals("回复 abcdefghij..：", input.getHint().toString());
        row.findViewById(R.id.feed_reply).performClick();
        assertEquals("回复楼主：", input.getHint().toString());

        // A touch at y 800 on the row must reach the main screen; its private touchY field is read
        // by reflection.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 800, 0);
        touch.setLocation(100, 800);
        row.dispatchTouchEvent(touch);
        java.lang.reflect.Field touchY = FixNavActivity.class.getDeclaredField("touchY");
        touchY.setAccessible(true);
        assertEquals(800, touchY.getInt(activity));
        // After the touch, a tap on the row still opens the article.
        row.performClick();
        assertEquals("3003", AppTestSupport.nextStarted().getStringExtra("article_id"));
    }

    /**
     * Posts a single item and binds its row at position 3, the first position after the seed
     * items.
     */
    private View page(String item) throws Exception {
        ListView list = showFeed(item);
        return page.feedAdapter.getView(3, null, list);
    }

    @Test
    public void feedArticleOpensTheArticleScreenWithItsAuthorsHeader() throws Exception {
        ListView list = showFeed();
        // Position 1 is a seed article, 3001.
        page.feedAdapter.getView(1, null, list).performClick();
        Intent article = AppTestSupport.nextStarted();
        assertEquals(com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity.class.getName(),
                article.getComponent().getClassName());
        assertEquals("3001", article.getStringExtra("article_id"));

        // the article screen heads the article with its author: name, level and the contact row
        com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity screen =
                (com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity) AppTestSupport.launch(article).get();
        View header = screen.findViewById(R.id.lay_user_info);
        assertTrue(AppTestSupport.waitFor(() -> header.getVisibility() == View.VISIBLE));
        assertEquals("社区小编", ((TextView) header.findViewById(R.id.creatorName_and_gender)).getText().toString());
        assertEquals(screen.getString(R.string.level_text, "2"), ((TextView) header.findViewById(R.id.tv_user_level_or_role)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.layout_contact_creator).getVisibility());
        assertEquals("东门社区... | ", ((TextView) header.findViewById(R.id.address_creator_and_post_time)).getText().toString());

        // contact: a visitor goes to the login, a member to the private chat; follow is stored and shows the call row
        header.findViewById(R.id.btn_call_creator).performClick();
        assertEquals(VipLoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        // Once 5001 has signed in, the same contact button opens a private chat with the author
        // 10001, no longer the login.
        AppTestSupport.signedInBefore("5001");
        header.findViewById(R.id.btn_call_creator).performClick();
        assertEquals("10001", AppTestSupport.nextStarted().getStringExtra("userId"));
        header.findViewById(R.id.btn_follow_creator).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, header.findViewById(R.id.lay_call_creator).getVisibility());
        // The follow is stored on the server under the followed user 10001.
        assertTrue(AppTestSupport.send(server, "GET", "follows?followId=10001", null).contains("5001"));
    }

    @Test
    public void headlineArticleOpensWithTheSwitchesSetTo1AndBadDataOpensNothing() throws Exception {
        showFeed();
        // The first headline sets share to 2 and like to 1; the second has no article id.
        AppTestSupport.send(server, "PUT", "headlines/5001", "{\"article\":{\"id\":\"3001\",\"share\":2,\"likeAble\":1}}");
        AppTestSupport.send(server, "PUT", "headlines/5002", "{\"article\":{\"title\":\"无内容\"}}");
        ((LoadMoreListView) page.findViewById(R.id.main_list)).setRefreshing();
        assertTrue(AppTestSupport.waitFor(() -> !page.feedAdapter.isRefreshing()));
        ViewPager banner = page.headlineView.getViewPager();
        ((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
        Intent article = AppTestSupport.nextStarted();
        assertTrue(article.getStringExtra("url").endsWith("articles/3001"));
        // Only a value of 1 turns a switch on: share 2 opens with sharing off, while like 1 opens
        // with liking on.
        assertFalse(article.getBooleanExtra("article_share", true));
        assertTrue(article.getBooleanExtra("article_like", false));
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        // The headline with no article id starts nothing.
        assertNull(AppTestSupport.nextStarted());
    }
}
