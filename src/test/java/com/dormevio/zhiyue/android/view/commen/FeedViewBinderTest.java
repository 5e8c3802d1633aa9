package com.dormevio.zhiyue.android.view.commen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedViewBinderTest {

    StubServer server;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrackUtils.feedEvents.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View row() {
        return activity.getLayoutInflater().inflate(R.layout.feed_item_article, null);
    }

    @Test
    public void compactAdOfTemplate2IsOneLineAndCountsOneView() throws Exception {
        FeedViewBinder.Config config = new FeedViewBinder.Config();
        config.compactAd = true;
        View row = row();
        new FeedViewBinder(activity, config, null, null).bind(row, JsonUtils.fromJson("{\"type\":\"ad\",\"ad\":{\"adId\":9,"
                + "\"template\":2,\"title\":\"超市开业\"},\"feedInfo\":{\"feedId\":\"f1\",\"position\":\"3\"}}", MixFeedItemBvo.class),
                new ViewHolderAdapter.ItemPosition(3));
        assertEquals("超市开业", ((TextView) row.findViewById(R.id.feed_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.feed_summary).getVisibility());
        assertEquals(1, TrackUtils.feedEvents.size());
        assertEquals("9", TrackUtils.feedEvents.get(0)[3]);
        assertEquals("1", TrackUtils.feedEvents.get(0)[4]);

        View full = row();
        new FeedViewBinder(activity, null, null, null).bind(full, JsonUtils.fromJson("{\"type\":\"ad\",\"ad\":{\"adId\":9,"
                + "\"template\":2,\"title\":\"超市开业\"}}", MixFeedItemBvo.class), new ViewHolderAdapter.ItemPosition(0));
        assertEquals(View.VISIBLE, full.findViewById(R.id.feed_summary).getVisibility());
        assertEquals(1, TrackUtils.feedEvents.size());
    }

    @Test
    public void tappedArticleOpensAndCountsOneClickAndItsClipLabelOpensTheClip() throws Exception {
        FeedViewBinder.Config config = new FeedViewBinder.Config();
        config.clipShown = true;
        View row = row();
        new FeedViewBinder(activity, config, null, null).bind(row, JsonUtils.fromJson("{\"type\":\"article\",\"article\":{"
                + "\"id\":\"3003\",\"clipId\":\"2005\",\"title\":\"周末亲子活动报名\"},\"feedInfo\":{\"feedId\":\"f1\",\"position\":\"0\"}}",
                MixFeedItemBvo.class), new ViewHolderAdapter.ItemPosition(0));
        row.performClick();
        Intent article = AppTestSupport.nextStarted();
        assertEquals(ArticleForumActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3003", article.getStringExtra("article_id"));
        assertEquals(2, TrackUtils.feedEvents.size());
        assertEquals("2", TrackUtils.feedEvents.get(1)[4]);

        TextView clip = row.findViewById(R.id.feed_clip);
        assertEquals("周末活动", clip.getText().toString());
        clip.performClick();
        assertTrue(AppTestSupport.nextStarted().getStringExtra("MAIN_META").contains("2005"));

        // a discuss clip (column type 4) is not opened from the label
        View discuss = row();
        new FeedViewBinder(activity, config, null, null).bind(discuss, JsonUtils.fromJson("{\"article\":{\"id\":\"3009\","
                + "\"clipId\":\"2002\",\"title\":\"社区帖子\"}}", MixFeedItemBvo.class), new ViewHolderAdapter.ItemPosition(0));
        discuss.findViewById(R.id.feed_clip).performClick();
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void groupedArticlesShowOneLineEachAndALineOpensItsArticle() throws Exception {
        View row = row();
        new FeedViewBinder(activity, null, null, null).bind(row, JsonUtils.fromJson("{\"type\":\"multiArticle\",\"multiArticle\":{"
                + "\"ids\":\"3001,3003\",\"title\":\"本周热文\",\"articles\":[{\"id\":\"3001\",\"title\":\"菜市场周日照常营业\"},"
                + "{\"id\":\"3003\",\"title\":\"周末亲子活动报名\"}]},\"feedInfo\":{\"feedId\":\"f2\",\"position\":\"1\"}}",
                MixFeedItemBvo.class), new ViewHolderAdapter.ItemPosition(1));
        android.view.ViewGroup lines = (android.view.ViewGroup) ((android.view.ViewGroup) row.findViewById(R.id.feed_extra)).getChildAt(0);
        assertEquals(2, lines.getChildCount());
        assertEquals("3001,3003", TrackUtils.feedEvents.get(0)[3]);
        lines.getChildAt(1).performClick();
        Intent article = AppTestSupport.nextStarted();
        assertEquals(ArticleForumActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3003", article.getStringExtra("article_id"));
    }
}
