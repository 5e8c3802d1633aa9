package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherUserInfoActivityTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the user profile launcher opens it. */
    private static OtherUserInfoActivity open(String userId) throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                OtherUserInfoActivity.class.getName()).putExtra("userId", userId);
        return AppTestSupport.<OtherUserInfoActivity>launch(intent).get();
    }

    private static String title(OtherUserInfoActivity page) {
        return ((TextView) page.findViewById(R.id.tv_real_header_title)).getText().toString();
    }

    @Test
    public void showsTheUserAndTheirPostsAndRetriesAfterAFailedLoad() throws Exception {
        String url = server.getBaseUrl();
        ZhiyueApplication.getInstance().getSharedPreferences("zhiyue_settings", 0).edit()
                .putString("server_url", "http://127.0.0.1:9/").commit();
        OtherUserInfoActivity page = open("5001");
        assertTrue(waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast())));
        View loading = page.findViewById(R.id.user_info_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());

        ZhiyueApplication.getInstance().getSharedPreferences("zhiyue_settings", 0).edit()
                .putString("server_url", url).commit();
        loading.performClick();
        assertTrue(waitFor(() -> "李明".equals(title(page))));
        assertEquals(View.GONE, loading.getVisibility());
        ListView posts = page.findViewById(R.id.user_activities);
        assertTrue(waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getCount() == 2));
        assertEquals("周末小区跳蚤市场", posts.getAdapter().getItem(0));
    }

    @Test
    public void blacklistedUserShowsOnlyTheGenericTitle() throws Exception {
        AppTestSupport.send(server, "POST", "users", "{\"id\":\"16202\",\"name\":\"坏人\",\"codeBlackList\":true}");
        OtherUserInfoActivity page = open("16202");
        assertTrue(waitFor(() -> page.blocked));
        assertEquals("用户信息", title(page));
        assertNull(((ListView) page.findViewById(R.id.user_activities)).getAdapter());
    }

    @Test
    public void dingsAPostOfTheUsersPostsAndReloadsThem() throws Exception {
        ZhiyueApplication.getInstance().getSharedPreferences("zhiyue_settings", 0).edit().putString("user_id", "5001").commit();
        ZhiyueApplication.getInstance().getZhiyueModel().loadUser();
        open("5001").findViewById(R.id.user_info_posts).performClick();
        OtherProfilePostsActivity posts = AppTestSupport.<OtherProfilePostsActivity>launch(AppTestSupport.nextStarted()).get();
        assertTrue(waitFor(() -> posts.listAdapter.getCount() == 2));
        ListView list = posts.findViewById(R.id.list_other_posts);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_other_post_ding).performClick();
        assertTrue(waitFor(() -> posts.getSupportFragmentManager().findFragmentByTag("ScoreDingDialogFragment") != null));
        ((android.app.AlertDialog) ((android.support.v4.app.DialogFragment) posts.getSupportFragmentManager()
                .findFragmentByTag("ScoreDingDialogFragment")).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> posts.getSupportFragmentManager().findFragmentByTag("dingSuccessDialogFragment") != null));
        android.support.v4.app.DialogFragment done = (android.support.v4.app.DialogFragment) posts.getSupportFragmentManager()
                .findFragmentByTag("dingSuccessDialogFragment");
        assertEquals("顶帖成功!", org.robolectric.Shadows.shadowOf((android.app.AlertDialog) done.getDialog()).getMessage().toString());
        assertTrue(AppTestSupport.send(server, "GET", "dings?articleId=16301", null).contains("\"userId\":\"5001\""));
    }

    @Test
    public void pagesTheUsersTopicPostsAndOpensTheirTopic() throws Exception {
        open("5001").findViewById(R.id.user_info_subjects).performClick();
        OtherProfileSubjectsActivity subjects = AppTestSupport.<OtherProfileSubjectsActivity>launch(AppTestSupport.nextStarted()).get();
        assertTrue(waitFor(() -> subjects.listAdapter.getCount() == 20));
        ListView list = subjects.loadMoreListView.getListView();
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("# 晒晒我家阳台 #", ((TextView) first.findViewById(R.id.tv_ilt_subject_title)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_ilha_pics_count)).getText().toString());
        assertEquals("来自 周末活动", ((TextView) first.findViewById(R.id.tv_ilha_article_from)).getText().toString());

        subjects.loadMoreListView.loadMore();
        assertTrue(waitFor(() -> subjects.listAdapter.getCount() == 25));
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("原文已删除，无法查看", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.tv_ilt_subject_title).performClick();
        Intent topic = AppTestSupport.nextStarted();
        assertEquals("3711", topic.getStringExtra("subjectId"));
        assertEquals("profile", topic.getStringExtra("from"));
    }
}
