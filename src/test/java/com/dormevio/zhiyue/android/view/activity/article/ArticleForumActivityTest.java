package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleForumActivityTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the main feed and taps the article with this title; returns the screen it starts, not yet created. */
    static Intent tapInFeed(String title) throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        final ListView list = main.findViewById(R.id.main_feed_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((VoArticleDetail) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, i);
            }
        }
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(ArticleForumActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the article from the main feed and waits until it has loaded. */
    static ArticleForumActivity openArticle(String title) throws Exception {
        final ArticleForumActivity activity = (ArticleForumActivity) AppTestSupport.launch(tapInFeed(title)).get();
        assertTrue(AppTestSupport.waitFor(() -> !activity.loadingArticle));
        return activity;
    }

    @Test
    public void likeCountsOnceAndTipShowsOnce() throws Exception {
        final ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        final TextView like = activity.findViewById(R.id.article_like);
        assertEquals("3", like.getText().toString());
        like.performClick();
        assertTrue(AppTestSupport.waitFor(() -> "4".equals(like.getText().toString())));
        assertTrue(like.isSelected());
        PopupWindow tip = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(tip);
        tip.dismiss();
        like.performClick();
        assertTrue(AppTestSupport.waitFor(() -> "3".equals(like.getText().toString())));
        like.performClick();
        assertTrue(AppTestSupport.waitFor(() -> "4".equals(like.getText().toString())));
        assertSame(tip, shadowOf(activity.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void tapsWhileLoadingOnlyAskToWait() throws Exception {
        Intent intent = tapInFeed("菜市场周日照常营业");
        AppTestSupport.send(server, "DELETE", "articles/3001", null);
        final ArticleForumActivity activity = (ArticleForumActivity) AppTestSupport.launch(intent).get();
        final TextView state = activity.findViewById(R.id.load_state);
        assertTrue(AppTestSupport.waitFor(() -> "加载失败，点击重试".equals(state.getText().toString())));
        activity.findViewById(R.id.article_menu).performClick();
        AppTestSupport.settle(100);
        assertEquals("正在获取文章请稍后", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.article_share).performClick();
        activity.findViewById(R.id.article_like).performClick();
        AppTestSupport.settle(100);
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void retryAfterAFailedLoadLoadsTheArticle() throws Exception {
        Intent intent = tapInFeed("菜市场周日照常营业");
        AppTestSupport.send(server, "DELETE", "articles/3001", null);
        final ArticleForumActivity activity = (ArticleForumActivity) AppTestSupport.launch(intent).get();
        final TextView state = activity.findViewById(R.id.load_state);
        assertTrue(AppTestSupport.waitFor(() -> "加载失败，点击重试".equals(state.getText().toString())));
        AppTestSupport.send(server, "POST", "articles", "{\"id\":\"3001\",\"title\":\"菜市场周日照常营业\",\"stat\":{\"agrees\":5}}");
        state.performClick();
        assertTrue(AppTestSupport.waitFor(() -> !activity.loadingArticle));
        assertEquals("5", ((TextView) activity.findViewById(R.id.article_like)).getText().toString());
        assertEquals(android.view.View.GONE, state.getVisibility());
    }
}
