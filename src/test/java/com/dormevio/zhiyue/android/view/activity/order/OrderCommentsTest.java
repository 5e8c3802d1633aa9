/*
 * Tests an order item's comments screen reached from a coupon's shop page. openComments goes
 * through CouponCheckScreenTest.openCoupon, the order item and the preview's comments button, then
 * keeps the preview and the comments intent in fields. That lets a test hand the comments screen's
 * result back to the preview. rows counts only the wrapped adapter's items, and row builds one row
 * view. Tests cover paging, sending with a photo, a draft across recreation, deleting from the row
 * menu and voice playback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCheckScreenTest;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** An order item's comments, opened from its shop page: the list, sending, the draft, the menu. */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentsTest {

    StubServer server;
    /**
     * Set by openComments; the photo test hands the comments result back to it.
     */
    OrderPlacePreviewActivity preview;
    /**
     * Set by openComments; the photo test passes it again as the intent whose result the preview
     * receives.
     */
    Intent commentsIntent;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The signed-in user 5001 is the one whose comment the delete test removes.
        AppTestSupport.signedInBefore("5001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the start to the coupon's shop page, then its comments button. */
    ActivityController<OrderCommentsActivity> openComments() throws Exception {
        CouponCheckScreenTest.openCoupon(server).findViewById(R.id.lay_order_item).performClick();
        preview = (OrderPlacePreviewActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // meta set means the preview has loaded, so the count of 25 comes from the server.
        assertTrue(AppTestSupport.waitFor(() -> preview.meta != null));
        assertEquals("25", text(preview, R.id.text_comment_count));
        preview.findViewById(R.id.btn_comments).performClick();
        commentsIntent = AppTestSupport.nextStarted();
        // Item 14201 is also the articleId under which the photo test finds its sent comment.
        assertEquals("14201", commentsIntent.getStringExtra("orderItemId"));
        // The controller is returned so the draft test can recreate the screen.
        return AppTestSupport.launch(commentsIntent);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(OrderCommentsActivity activity) {
        ListView list = ((LoadMoreListView) activity.findViewById(R.id.list)).getListView();
        // A HeaderViewListAdapter counts header and footer views too; the wrapped adapter counts
        // only the comments.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static View row(OrderCommentsActivity activity, int position) {
        ListView list = ((LoadMoreListView) activity.findViewById(R.id.list)).getListView();
        // Goes through the wrapping adapter, so the position lines up with the comments only while
        // the list has no header views.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void commentsLoadTwentyAtATimeThenShowTheNoMoreHint() throws Exception {
        OrderCommentsActivity activity = openComments().get();
        // The first load brings 20 comments.
        assertTrue(AppTestSupport.waitFor(() -> rows(activity) == 20));
        assertEquals("店铺评论1", ((TextView) row(activity, 0).findViewById(R.id.comment_text)).getText().toString());
        LoadMoreListView list = activity.findViewById(R.id.list);
        list.loadMore();
        // The second page brings the last 5, fewer than 20, so 25 is the end.
        assertTrue(AppTestSupport.waitFor(() -> rows(activity) == 25));
        // The footer's child 1 is its hint text.
        TextView hint = (TextView) list.footerHolder.footerView.getChildAt(1);
        assertEquals("没有更多评论了", hint.getText().toString());
        assertEquals(View.VISIBLE, list.footerHolder.footerView.getVisibility());
    }

    @Test
    public void aCommentWithAPhotoGoesOutAndTheShopPageCountsIt() throws Exception {
        // Deleting records 17401 to 17425, all 25, leaves the item with no comments.
        for (int id = 17401; id <= 17425; id++) {
            AppTestSupport.send(server, "DELETE", "comments/" + id, null);
        }
        OrderCommentsActivity activity = openComments().get();
        TextView hint = (TextView) ((LoadMoreListView) activity.findViewById(R.id.list)).footerHolder.footerView.getChildAt(1);
        // An empty list shows the first-to-comment hint.
        assertTrue(AppTestSupport.waitFor(() -> "还没有人评论，快来抢沙发".contentEquals(hint.getText())));
        activity.findViewById(R.id.btn_send).performClick();
        // Sending with no text is refused.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        File photo = File.createTempFile("photo", ".png");
        // A three-byte temp file serves as the picked image.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        activity.findViewById(R.id.btn_image).performClick();
        Intent pick = AppTestSupport.nextStarted();
        // Feeding the pick back as RESULT_OK with the file's Uri adds one image.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("1", text(activity, R.id.image_count));
        ((EditText) activity.findViewById(R.id.text)).setText("nice");
        activity.findViewById(R.id.btn_send).performClick();

        // After sending, the new comment is the list's only row.
        assertTrue(AppTestSupport.waitFor(() -> rows(activity) == 1));
        assertEquals("nice", ((TextView) row(activity, 0).findViewById(R.id.comment_text)).getText().toString());
        assertEquals("没有更多评论了", hint.getText().toString());
        // A sent comment clears the input and hides the image count.
        assertEquals("", text(activity, R.id.text));
        assertEquals(View.GONE, activity.findViewById(R.id.image_count).getVisibility());
        // The stub holds the comment with an images array, so the photo went out with it.
        assertTrue(AppTestSupport.send(server, "GET", "comments?articleId=14201&text=nice", null).contains("\"images\":[\""));

        activity.finish();
        // Handing the comments screen's result to the preview raises its count from 25 to 26.
        shadowOf(preview).receiveResult(commentsIntent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("26", text(preview, R.id.text_comment_count));
    }

    @Test
    public void aDraftStaysThroughARotation() throws Exception {
        ActivityController<OrderCommentsActivity> controller = openComments();
        ((EditText) controller.get().findViewById(R.id.text)).setText("写了一半");
        assertTrue(AppTestSupport.waitFor(() -> rows(controller.get()) == 20));
        // Recreation rebuilds the activity, and the typed draft must survive it.
        controller.recreate();
        assertEquals("写了一半", text(controller.get(), R.id.text));
        // the recreated screen's load ends before the server stops, so it leaves no late answer behind
        assertTrue(AppTestSupport.waitFor(() -> rows(controller.get()) == 20));
    }

    @Test
    public void deletingYourOwnCommentFromItsMenuRemovesTheRow() throws Exception {
        OrderCommentsActivity activity = openComments().get();
        assertTrue(AppTestSupport.waitFor(() -> rows(activity) == 20));
        row(activity, 0).findViewById(R.id.comment_menu).performClick();
        // The menu lines sit as TextViews under the dialog content's first child; the loop keeps
        // the last one that reads 删除.
        ViewGroup lines = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        View delete = null;
        for (int i = 0; i < lines.getChildCount(); i++) {
            if ("删除".equals(((TextView) lines.getChildAt(i)).getText().toString())) {
                delete = lines.getChildAt(i);
            }
        }
        delete.performClick();
        // Deletion removes the row from the list, leaving 19.
        assertTrue(AppTestSupport.waitFor(() -> rows(activity) == 19));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadedVoicePlaysOnATapAndPausesOnTheNext() throws Exception {
        // Comment 17402 becomes a voice comment of 5 seconds.
        AppTestSupport.send(server, "PUT", "comments/17402", "{\"type\":1,\"second\":5}");
        File voice = ZhiyueApplication.getInstance().getZhiyueModel().getAudioFile("17402");
        // Writing the file where the model keeps comment 17402's audio makes it count as
        // downloaded, so a tap plays without fetching.
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        // Registers the file with the shadow player as 600000 ms long, so playback cannot end
        // during the test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(600000, 0));
        OrderCommentsActivity activity = openComments().get();
        assertTrue(AppTestSupport.waitFor(() -> rows(activity) == 20));
        ListView list = ((LoadMoreListView) activity.findViewById(R.id.list)).getListView();
        // Row 1 is comment 17402, showing its length in seconds.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("语音 5秒", ((TextView) row.findViewById(R.id.comment_audio_idle)).getText().toString());

        View audio = row.findViewById(R.id.comment_audio);
        audio.performClick();
        // The first tap starts playback.
        assertEquals(View.VISIBLE, row.findViewById(R.id.comment_audio_playing).getVisibility());
        // A tap pauses once the player has started (before that it is let go).
        assertTrue(AppTestSupport.waitFor(() -> {
            audio.performClick();
            return row.findViewById(R.id.comment_audio_paused).getVisibility() == View.VISIBLE;
        }));
        audio.performClick();
        // The third tap resumes the paused voice.
        assertEquals(View.VISIBLE, row.findViewById(R.id.comment_audio_playing).getVisibility());
    }
}
