/*
 * Tests another member's profile and the screens it leads to, reached from "me" through my talent
 * to a ranking list. setUp waits until the ranking adapter has 4 items, a header row plus three
 * users; open(row) scrolls to a row, waits for its view holder, taps it and launches the profile.
 * The tests cover a failed load and its retry, a blacklisted user, dinging one of the user's
 * posts, and paging their topic posts. Failure is forced by pointing the server URL in preferences
 * at an address with nothing serving it, and that URL must be restored before the retry.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherUserInfoActivityTest {

    StubServer server;
    /**
     * The ranking RecyclerView that open() taps rows on.
     */
    RecyclerView ranking;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // A member reaches others from "me": my talent, the 爆料达人 ranking (李明 first, then 王老板, 张三).
        AppTestSupport.signedInBefore("5001");
        AppTestSupport.tab(4).findViewById(R.id.vip_my_talent).performClick();
        // The whole decor view is kept so find() can search it by text once the talent page has
        // loaded.
        View home = AppTestSupport.launch(AppTestSupport.nextStarted()).get().getWindow().getDecorView();
        assertTrue(waitFor(() -> AppTestSupport.find(home, "爆料达人") != null));
        ((View) AppTestSupport.find(home, "爆料达人").getParent()).performClick();
        ranking = AppTestSupport.launch(AppTestSupport.nextStarted()).get().findViewById(R.id.rv_amr);
        // 4 counts the header row plus the three ranked users.
        assertTrue(waitFor(() -> ranking.getAdapter().getItemCount() == 4));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the user's row on the ranking (the header is row 0). */
    private OtherUserInfoActivity open(int row) throws Exception {
        // Scrolling first makes the RecyclerView bind a holder for the row;
        // findViewHolderForAdapterPosition returns null for a row that has none.
        ranking.scrollToPosition(row);
        assertTrue(waitFor(() -> ranking.findViewHolderForAdapterPosition(row) != null));
        ranking.findViewHolderForAdapterPosition(row).itemView.performClick();
        return AppTestSupport.<OtherUserInfoActivity>launch(AppTestSupport.nextStarted()).get();
    }

    private static String title(OtherUserInfoActivity page) {
        return ((TextView) page.findViewById(R.id.tv_real_header_title)).getText().toString();
    }

    @Test
    public void showsTheUserAndTheirPostsAndRetriesAfterAFailedLoad() throws Exception {
        // The real base URL is saved so it can be put back before the retry.
        String url = server.getBaseUrl();
        ZhiyueApplication.getInstance().getSharedPreferences("zhiyue_settings", 0).edit()
                .putString("server_url", "http://127.0.0.1:9/").commit();
        OtherUserInfoActivity page = open(1);
        // A failed load shows a toast and leaves the loading view visible, and that view is the
        // retry target.
        assertTrue(waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast())));
        View loading = page.findViewById(R.id.user_info_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());

        ZhiyueApplication.getInstance().getSharedPreferences("zhiyue_settings", 0).edit()
                .putString("server_url", url).commit();
        // Clicking the loading view retries; the user's name in the title and a hidden loading
        // view show the retry succeeded.
        loading.performClick();
        assertTrue(waitFor(() -> "李明".equals(title(page))));
        assertEquals(View.GONE, loading.getVisibility());
        ListView posts = page.findViewById(R.id.user_activities);
        // The adapter is null until the posts arrive, so both the null check and the count are
        // polled.
        assertTrue(waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getCount() == 2));
        assertEquals("周末小区跳蚤市场", posts.getAdapter().getItem(0));
    }

    @Test
    public void blacklistedUserShowsOnlyTheGenericTitle() throws Exception {
        // Marks user 14302 blacklisted on the server; that user is at row 3 of the ranking.
        AppTestSupport.send(server, "PUT", "users/14302", "{\"codeBlackList\":true}");
        OtherUserInfoActivity page = open(3);
        // Once blocked is set, the title stays generic and the posts list never gets an adapter.
        assertTrue(waitFor(() -> page.blocked));
        assertEquals("用户信息", title(page));
        assertNull(((ListView) page.findViewById(R.id.user_activities)).getAdapter());
    }

    @Test
    public void dingsAPostOfTheUsersPostsAndReloadsThem() throws Exception {
        open(1).findViewById(R.id.user_info_posts).performClick();
        OtherProfilePostsActivity posts = AppTestSupport.<OtherProfilePostsActivity>launch(AppTestSupport.nextStarted()).get();
        // The posts screen's adapter holds 2 posts once loaded; the first row's ding button opens
        // a confirm dialog fragment.
        assertTrue(waitFor(() -> posts.listAdapter.getCount() == 2));
        ListView list = posts.findViewById(R.id.list_other_posts);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_other_post_ding).performClick();
        assertTrue(waitFor(() -> posts.getSupportFragmentManager().findFragmentByTag("ScoreDingDialogFragment") != null));
        ((android.app.AlertDialog) ((android.support.v4.app.DialogFragment) posts.getSupportFragmentManager()
                .findFragmentByTag("ScoreDingDialogFragment")).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the ding leads to a second dialog fragment; both are looked up by tag because
        // they are shown through the support fragment manager.
        assertTrue(waitFor(() -> posts.getSupportFragmentManager().findFragmentByTag("dingSuccessDialogFragment") != null));
        android.support.v4.app.DialogFragment done = (android.support.v4.app.DialogFragment) posts.getSupportFragmentManager()
                .findFragmentByTag("dingSuccessDialogFragment");
        assertEquals("顶帖成功!", org.robolectric.Shadows.shadowOf((android.app.AlertDialog) done.getDialog()).getMessage().toString());
        // The ding is checked on the server: a record for this post carries the signed-in user's
        // id.
        assertTrue(AppTestSupport.send(server, "GET", "dings?articleId=16301", null).contains("\"userId\":\"5001\""));
    }

    @Test
    public void pagesTheUsersTopicPostsAndOpensTheirTopic() throws Exception {
        open(1).findViewById(R.id.user_info_subjects).performClick();
        OtherProfileSubjectsActivity subjects = AppTestSupport.<OtherProfileSubjectsActivity>launch(AppTestSupport.nextStarted()).get();
        // The first page holds 20 topic posts; loadMore brings the total to 25.
        assertTrue(waitFor(() -> subjects.listAdapter.getCount() == 20));
        ListView list = subjects.loadMoreListView.getListView();
        View first = list.getAdapter().getView(0, null, list);
        // The first row shows the topic title wrapped in "#", the picture count and where the post
        // comes from.
        assertEquals("# 晒晒我家阳台 #", ((TextView) first.findViewById(R.id.tv_ilt_subject_title)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_ilha_pics_count)).getText().toString());
        assertEquals("来自 周末活动", ((TextView) first.findViewById(R.id.tv_ilha_article_from)).getText().toString());

        subjects.loadMoreListView.loadMore();
        assertTrue(waitFor(() -> subjects.listAdapter.getCount() == 25));
        // Row 1's original has been deleted, so tapping it only shows a toast.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("原文已删除，无法查看", ShadowToast.getTextOfLatestToast());
        // The title in the first row opens the topic with its subjectId and "profile" as the from
        // extra.
        first.findViewById(R.id.tv_ilt_subject_title).performClick();
        Intent topic = AppTestSupport.nextStarted();
        assertEquals("3711", topic.getStringExtra("subjectId"));
        assertEquals("profile", topic.getStringExtra("from"));
    }
}
