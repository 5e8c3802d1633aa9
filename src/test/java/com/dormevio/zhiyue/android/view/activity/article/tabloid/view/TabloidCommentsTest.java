/*
 * Drives a tabloid article's comment screens, starting from the district feed tab and running
 * through the tabloid item list to the article detail screen. From there it checks the per-comment
 * menu, the conversation screen, liking, the image viewer and deleting. Every test runs as member
 * 5001 against a server started for that test. openDetail seeds the server and taps through the
 * three screens. row forces a layout so that a RecyclerView has bound view holders. choose taps a
 * menu line by its text.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.launcher.ImageViewerActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A tabloid article's comments: the detail list, its menu, the conversation rows and their taps. */
@RunWith(RobolectricTestRunner.class)
public class TabloidCommentsTest {

    /**
     * Started fresh in setUp and stopped in tearDown for every test.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Member 5001 is signed in for all tests. The third detail comment is that member's own,
        // which the delete test depends on.
        AppTestSupport.signedInBefore("5001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The detail screen of article 11002, an item of the tabloid a tabloid row of the 广场 tab's district feed opens. */
    TabloidArticleDetailActivity openDetail() throws Exception {
        // The seed adds item 11002 to tabloid 8001, a portal entry of type "tabloid" for app 1001,
        // and a columnType of 18 for clip 2003. The tabloid row then appears in the feed of tab 3.
        AppTestSupport.send(server, "POST", "tabloidItems", "{\"id\":\"11002\",\"tabloidId\":\"8001\",\"articleId\":\"11002\",\"title\":\"菜价\"}");
        AppTestSupport.send(server, "POST", "portalItems", "{\"appId\":\"1001\",\"type\":\"tabloid\",\"tabloid\":{\"tabloidId\":\"8001\"}}");
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":18}");
        DistrictMenuController page = AppTestSupport.tab(3);
        ListView feed = ((LoadMoreListView) page.findViewById(R.id.main_list)).getListView();
        // Rows are counted after the list's header views. With one header, the wait needs at least
        // 5 rows, and the row tapped is position 4.
        assertTrue(AppTestSupport.waitFor(() -> feed.getAdapter().getCount() > feed.getHeaderViewsCount() + 3));
        // The adapter builds a new view for that position and clicks it, which starts the tabloid
        // screen launched on the next line.
        feed.getAdapter().getView(feed.getHeaderViewsCount() + 3, null, feed).performClick();
        ListView items = AppTestSupport.launch(AppTestSupport.nextStarted()).get().findViewById(R.id.list_tabloid_items);
        assertTrue(AppTestSupport.waitFor(() -> items.getAdapter() != null));
        // Position 2 of the item list is passed as both position and id. That item opens the
        // detail screen for the article.
        items.performItemClick(null, 2, 2);
        return AppTestSupport.<TabloidArticleDetailActivity>launch(AppTestSupport.nextStarted()).get();
    }

    static View row(RecyclerView list, int position) {
        // The wait's result is not asserted. If the row never arrives,
        // findViewHolderForAdapterPosition returns null and the call fails on the last line.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > position);
        // An exact 1080 by 1920 measure and layout is needed because the test never draws the
        // screen. Without a layout pass, RecyclerView binds no view holders to look up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the line of the open menu dialog showing the text. */
    static void choose(String item) {
        // The menu is assumed to be a dialog whose content's first child holds one TextView per
        // line. The first line with matching text is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup menu = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup lines = (ViewGroup) menu.getChildAt(0);
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (((TextView) lines.getChildAt(i)).getText().toString().equals(item)) {
                lines.getChildAt(i).performClick();
                return;
            }
        }
        // When no line matches, the error names the missing item, so the test fails here instead
        // of silently doing nothing.
        throw new AssertionError("no menu item " + item);
    }

    /** The conversation of comment 11101, reached through the detail menu's "查看回复". */
    TabloidCommentTalkActivity openTalk() throws Exception {
        TabloidArticleDetailActivity detail = openDetail();
        // Tapping the first detail comment opens its menu. The "查看回复" line then starts the
        // conversation screen with commentId 11101.
        row(detail.commentListView, 0).performClick();
        choose("查看回复");
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(TabloidCommentTalkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11101", intent.getStringExtra("commentId"));
        return AppTestSupport.<TabloidCommentTalkActivity>launch(intent).get();
    }

    @Test
    public void detailMenuOfATopLevelCommentOpensItsConversation() throws Exception {
        TabloidCommentTalkActivity talk = openTalk();
        RecyclerView list = talk.findViewById(R.id.rv_comments);
        // Row 0 of the conversation is the top-level comment. Row 1 is a reply whose text begins
        // with the "@" name of the person it answers.
        assertEquals("菜价又涨了", text(row(list, 0), R.id.tv_comment_content));
        assertEquals("@李阿姨是啊", text(row(list, 1), R.id.tv_comment_content));
    }

    @Test
    public void likeInTheConversationCountsUpThenBack() throws Exception {
        RecyclerView list = openTalk().findViewById(R.id.rv_comments);
        TextView like = row(list, 0).findViewById(R.id.tv_comment_like);
        assertEquals("3", like.getText().toString());
        like.performClick();
        // The row is fetched again after each tap, because the adapter rebinds the changed item.
        // The earlier view may no longer show position 0.
        assertTrue(AppTestSupport.waitFor(() -> "4".equals(((TextView) row(list, 0).findViewById(R.id.tv_comment_like)).getText().toString())));
        like = row(list, 0).findViewById(R.id.tv_comment_like);
        assertTrue(like.isSelected());
        like.performClick();
        assertTrue(AppTestSupport.waitFor(() -> "3".equals(((TextView) row(list, 0).findViewById(R.id.tv_comment_like)).getText().toString())));
        assertFalse(row(list, 0).findViewById(R.id.tv_comment_like).isSelected());
    }

    @Test
    public void imageTextOpensTheViewerOnTheFirstOfThreeImages() throws Exception {
        RecyclerView list = openTalk().findViewById(R.id.rv_comments);
        TextView images = row(list, 0).findViewById(R.id.tv_comment_images);
        // With three images, the comment shows "点击查看3张图片". The viewer opens at the first image,
        // shown as "1/3".
        assertEquals("点击查看3张图片", images.getText().toString());
        images.performClick();
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        Activity viewer = AppTestSupport.launch(intent).get();
        assertEquals("1/3", ((TextView) viewer.findViewById(R.id.image_index)).getText().toString());
    }

    @Test
    public void deletingYourOwnCommentRemovesItsRow() throws Exception {
        TabloidArticleDetailActivity detail = openDetail();
        View mine = row(detail.commentListView, 2);
        assertEquals("周日去早市看看", text(mine, R.id.tv_comment_content));
        mine.performClick();
        choose("删除");
        // The detail list starts with three comments, so deleting the member's own comment leaves
        // two. The "删除成功" toast confirms the delete.
        assertTrue(AppTestSupport.waitFor(() -> detail.adapter.getItemCount() == 2));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
