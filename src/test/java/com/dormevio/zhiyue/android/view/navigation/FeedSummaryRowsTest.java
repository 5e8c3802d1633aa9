package com.dormevio.zhiyue.android.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidListActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FeedSummaryRowsTest {

    StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void friendsUpdatesAndTabloidRowsShowTheirCountsAndAvatarsAndOpenTheirLists() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.send(server, "POST", "portalItems", "{\"appId\":\"1001\",\"type\":\"dynamic\",\"dynamic\":{\"kid\":\"7002\","
                + "\"articleCount\":3,\"userCount\":5,\"avatars\":[\"\",\"\"]}}");
        AppTestSupport.send(server, "POST", "portalItems", "{\"appId\":\"1001\",\"type\":\"tabloid\",\"tabloid\":{\"tabloidId\":\"8001\","
                + "\"title\":\"本周小报\",\"count\":12,\"avatars\":[\"\",\"\",\"\"]}}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        FixNavActivity activity = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View stub = activity.getLayoutInflater().inflate(R.layout.district_page, content, false);
        content.addView(stub);
        DistrictMenuController page = new DistrictMenuController(activity, stub);
        MainHost host = new MainHost("2001", "首页", null, 0, true, false, null, null);
        page.setFeedItem(host);
        page.inflateStub(null, host);
        page.showData(host, false);
        assertTrue(AppTestSupport.waitFor(() -> page.feedAdapter.getDataCount() == 5));

        ListView list = ((LoadMoreListView) page.findViewById(R.id.main_list)).getListView();
        View friends = page.feedAdapter.getView(3, null, list);
        assertEquals("您有3条来自好友的新动态", ((TextView) friends.findViewById(R.id.tv_isnd_title)).getText().toString());
        assertEquals("5个人", ((TextView) friends.findViewById(R.id.tv_isnd_count)).getText().toString());
        ViewGroup avatars = friends.findViewById(R.id.fl_isnd_portraits);
        // the count, the followers icon and two avatars, also when the row is bound again
        assertEquals(4, avatars.getChildCount());
        page.feedAdapter.getView(3, friends, list);
        assertEquals(4, avatars.getChildCount());
        friends.performClick();
        Intent posts = AppTestSupport.nextStarted();
        assertEquals(ArticlePostsListActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals("103", posts.getStringExtra("type"));

        View tabloid = page.feedAdapter.getView(4, null, list);
        assertEquals("本周小报", ((TextView) tabloid.findViewById(R.id.tv_isnd_title)).getText().toString());
        assertEquals("12个人已参加", ((TextView) tabloid.findViewById(R.id.tv_isnd_count)).getText().toString());
        assertEquals(3, ((ViewGroup) tabloid.findViewById(R.id.root_avatar)).getChildCount());
        tabloid.performClick();
        Intent tabloidList = AppTestSupport.nextStarted();
        assertEquals(TabloidListActivity.class.getName(), tabloidList.getComponent().getClassName());
        assertEquals("8001", tabloidList.getStringExtra("tabloid_id"));
    }
}
