/*
 * Exercises TougaoPreviewActivity, the screen that sends a committed post, shows its sending
 * status and then the loaded post with its like, reply and more actions. Each test seeds clip 2001
 * with contrib 1 on a fresh StubServer, reloads the app resource and signs in user 5001. Most
 * tests reach the preview through write, which types into the editor opened from the main screen,
 * and commit, which launches the preview intent the editor starts; others launch the preview
 * directly with a previewSource JSON. Success is judged from the article field becoming non-null,
 * from SharedPreferences files keyed by clip id, and from GET requests to the server.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.upload.UploadIntentHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The preview the editor's commit opens: it sends the post, shows its status and then the post. */
@RunWith(RobolectricTestRunner.class)
public class TougaoPreviewTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.send(server, "PUT", "clips/2001", "{\"contrib\":1}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        AppTestSupport.signedInBefore("5001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A post written in the editor the main screen's post button opens. */
    private TougaoAutoSaveActivity write(String title, String text) throws Exception {
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        main.findViewById(R.id.btn_header_post).performClick();
        // The started intent is launched by hand because Robolectric only records it.
        TougaoAutoSaveActivity editor = (TougaoAutoSaveActivity) AppTestSupport.launch(shadowOf(main).getNextStartedActivity()).get();
        editor.titleView.setText(title);
        editor.contentView.setText(text);
        return editor;
    }

    /** The preview the editor's commit opens. */
    private TougaoPreviewActivity commit(TougaoAutoSaveActivity editor) throws Exception {
        editor.findViewById(R.id.btn_tougao_commit).performClick();
        // The preview is built from the very intent the commit started, so it carries the clip id
        // and source the editor put into it.
        return (TougaoPreviewActivity) AppTestSupport.launch(shadowOf(editor).getNextStartedActivity()).get();
    }

    private String text(TougaoPreviewActivity preview, int id) {
        return ((TextView) preview.findViewById(id)).getText().toString();
    }

    @Test
    public void committedPostIsSentThenShownAsPostedWithItsMoreMenu() throws Exception {
        TougaoPreviewActivity preview = commit(write("东门菜场", "今天有新鲜草莓"));
        // article is set only after the post has been sent and loaded back, so the test waits on
        // it before checking the status text.
        assertTrue(AppTestSupport.waitFor(() -> preview.article != null));
        assertEquals("发送成功", text(preview, R.id.tv_preview_status));
        JSONObject posted = new JSONObject(AppTestSupport.send(server, "GET", "articles/" + preview.articleId, null));
        assertEquals("2001", posted.getString("clipId"));
        assertEquals("今天有新鲜草莓", posted.getString("text"));
        assertEquals("今天有新鲜草莓", text(preview, R.id.tv_preview_body));
        SharedPreferences result = preview.getSharedPreferences("tougao_result", Context.MODE_PRIVATE);
        // On success, tougao_result stores status 2 and the new article id under keys prefixed
        // with the clip id ("2001_").
        assertEquals(2, result.getInt("2001_status", 0));
        assertEquals(preview.articleId, result.getString("2001_articleId", null));
        // A successful send leaves tougao_drafts empty.
        assertTrue(preview.getSharedPreferences("tougao_drafts", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNotNull(preview.getSupportFragmentManager().findFragmentByTag("TougaoSuccessShareDialogFragment"));

        // Moving the clock 3000 ms forward lets the timed step run that hides the status strip.
        // Only after that is the header's more button checked.
        AppTestSupport.advance(3000);
        assertEquals(View.GONE, preview.findViewById(R.id.ll_preview_status).getVisibility());
        View more = preview.findViewById(R.id.header_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_more_close).performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void failedUploadKeepsTheDraftAndShowsTheReasonAndAnotherClipsStatusIsIgnored() throws Exception {
        // Launched directly, with no editor, so both image paths point at files that do not exist.
        TougaoPreviewActivity preview = (TougaoPreviewActivity) AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(),
                TougaoPreviewActivity.class).putExtra("clipId", "2001").putExtra("previewSource",
                "{\"clipId\":\"2001\",\"postText\":\"走失小狗\",\"images\":[\"/no/such/a.jpg\",\"/no/such/b.jpg\"]}")).get();
        assertTrue(AppTestSupport.waitFor(() -> preview.findViewById(R.id.tv_preview_failed).getVisibility() == View.VISIBLE));
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        // After the failure the draft is kept, with its state stored as 3 under the "2001_" key.
        assertEquals(3, preview.getSharedPreferences("tougao_drafts", Context.MODE_PRIVATE).getInt("2001_state", 0));

        // An upload broadcast for clip 2002 is ignored by this preview of clip 2001, so the failed
        // label stays visible after 100 ms.
        preview.sendBroadcast(UploadIntentHelper.build("2002", 1, null));
        AppTestSupport.advance(100);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_preview_failed).getVisibility());
    }

    @Test
    public void likeCountsOnTheStripWhichOpensWhoLikedIt() throws Exception {
        TougaoPreviewActivity preview = commit(write("", "周六上午义诊"));
        assertTrue(AppTestSupport.waitFor(() -> preview.article != null));
        // The agree strip shows the like count, starting at 0 for a new post.
        assertEquals("0人赞", text(preview, R.id.tv_preview_agrees));
        preview.findViewById(R.id.btn_preview_like).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "1人赞".equals(text(preview, R.id.tv_preview_agrees))));
        // The like button turns selected once the count has gone up to 1.
        assertTrue(preview.findViewById(R.id.btn_preview_like).isSelected());
        preview.findViewById(R.id.tv_preview_agrees).performClick();
        Intent agrees = shadowOf(preview).getNextStartedActivity();
        assertEquals(ArticleAgreeUsersActivity.class.getName(), agrees.getComponent().getClassName());
    }

    @Test
    public void deleteAfterConfirmClosesThePreviewAndAFailedOneStays() throws Exception {
        TougaoPreviewActivity gone = posted("闲置婴儿车");
        // The article is deleted on the server first, so the in-app delete fails. The progress bar
        // hides again and the preview stays open.
        AppTestSupport.send(server, "DELETE", "articles/" + gone.articleId, null);
        cell("删除").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> gone.findViewById(R.id.progress_bar).getVisibility() == View.GONE));
        assertFalse(gone.isFinishing());

        TougaoPreviewActivity preview = posted("闲置儿童书桌");
        cell("删除").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The progress bar shows while the delete request runs. On success the preview finishes,
        // shows a toast and sets its deleted flag.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.progress_bar).getVisibility());
        assertTrue(AppTestSupport.waitFor(preview::isFinishing));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.deleted);
    }

    @Test
    public void leavingAfterAFailureAsksFirst() throws Exception {
        TougaoAutoSaveActivity editor = write("", "走失小狗");
        // The server is stopped before commit, so the send fails and sendStatus becomes 3.
        server.stop();
        TougaoPreviewActivity preview = commit(editor);
        assertTrue(AppTestSupport.waitFor(() -> preview.sendStatus == 3));
        preview.onBackPressed();
        // The negative button keeps the preview open; a second back press shows the same prompt
        // again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(preview.isFinishing());
        preview.onBackPressed();
        assertEquals("发送失败，草稿已保存。确定离开吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(preview.isFinishing());
    }

    /** The preview of a post out and loaded, with the more dialog's action grid open. */
    private TougaoPreviewActivity posted(String text) throws Exception {
        TougaoPreviewActivity preview = commit(write("", text));
        assertTrue(AppTestSupport.waitFor(() -> preview.article != null));
        preview.findViewById(R.id.header_more).performClick();
        return preview;
    }

    private View cell(String label) {
        // Each call builds fresh cell views from the adapter with getView(i, null, grid) and
        // returns the first whose label matches. It returns null when no label matches, so a
        // missing action shows up as a NullPointerException on the click.
        GridView grid = (GridView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gv_more_actions);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) cell.findViewById(R.id.tv_action_text)).getText().toString())) {
                return cell;
            }
        }
        return null;
    }

    @Test
    public void adminTopsAndStarsThePostFromTheActionGrid() throws Exception {
        // An admin move address is registered for user 5001 before the post is opened.
        AppTestSupport.send(server, "POST", "adminUrls", "{\"userId\":\"5001\",\"move\":\"http://localhost/admin/move?appId=1001\"}");
        TougaoPreviewActivity preview = posted("周末跳蚤市场");
        View top = cell("置顶");
        top.performClick();
        // Tapping top flips the cell at once: the icon turns selected, the label switches to the
        // cancel wording and takes the selected colour. The server result comes later as a toast.
        assertTrue(top.findViewById(R.id.iv_action_icon).isSelected());
        TextView topText = (TextView) top.findViewById(R.id.tv_action_text);
        assertEquals("取消置顶", topText.getText().toString());
        assertEquals(preview.getResources().getColor(R.color.admin_post_spinner_text_selected), topText.getCurrentTextColor());
        assertTrue(AppTestSupport.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        // The server now marks the article with top set to 1.
        assertEquals(1, new JSONObject(AppTestSupport.send(server, "GET", "articles/" + preview.articleId, null)).getInt("top"));

        View star = cell("收藏");
        star.performClick();
        TextView starText = (TextView) star.findViewById(R.id.tv_action_text);
        assertTrue(AppTestSupport.waitFor(() -> "取消收藏".equals(starText.getText().toString())));
        assertTrue(star.findViewById(R.id.iv_action_icon).isSelected());
        // Starring the post sets the preview's result code to 11.
        assertEquals(11, shadowOf(preview).getResultCode());
    }

    @Test
    public void memberDingsAfterConfirmingTheServersTerms() throws Exception {
        AppTestSupport.send(server, "PUT", "users/5001", "{\"vip\":true}");
        // The user is reloaded so that the model sees the vip flag before the post opens.
        ZhiyueApplication.getInstance().getZhiyueModel().loadUser();
        TougaoPreviewActivity preview = posted("东门修车铺开业");
        cell("顶帖").performClick();
        assertTrue(AppTestSupport.waitFor(() -> preview.getSupportFragmentManager().findFragmentByTag("MemberDingDialogFragment") != null));
        AlertDialog offer = (AlertDialog) ((DialogFragment) preview.getSupportFragmentManager()
                .findFragmentByTag("MemberDingDialogFragment")).getDialog();
        // The member offer dialog's message is checked only by its opening words.
        assertTrue(shadowOf(offer).getMessage().toString().startsWith("会员每周可免费顶帖3次"));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> preview.getSupportFragmentManager().findFragmentByTag("dingSuccessDialogFragment") != null));
        // After the positive button, the ding succeeds and the article records clip 2001 as its
        // ding clip.
        assertEquals("2001", preview.article.getDingClip());
    }

    @Test
    public void adminMovePageOpensAtTheMoveAddressAndTheDialogCloses() throws Exception {
        AppTestSupport.send(server, "POST", "adminUrls", "{\"userId\":\"5001\",\"move\":\"http://localhost/admin/move?appId=1001\"}");
        TougaoPreviewActivity preview = posted("旧书转让");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_more_admin).performClick();
        AlertDialog admin = ShadowAlertDialog.getLatestAlertDialog();
        admin.findViewById(R.id.btn_admin_move).performClick();
        Intent page = shadowOf(preview).getNextStartedActivity();
        // The page address is the registered move address with userId, itemId (the article id) and
        // flag=0 appended, and the admin dialog closes once the page is started.
        assertEquals("http://localhost/admin/move?appId=1001&userId=5001&itemId=" + preview.articleId + "&flag=0",
                InternalBrowserLauncher.getUrl(page));
        assertEquals("移动帖子", InternalBrowserLauncher.getTitle(page));
        assertFalse(admin.isShowing());
    }

    @Test
    public void replySentShowsUnderTheUsersNameAndClosingTheEditorLeavesReplyMode() throws Exception {
        TougaoPreviewActivity preview = commit(write("", "求推荐靠谱的家政"));
        assertTrue(AppTestSupport.waitFor(() -> preview.article != null));
        preview.findViewById(R.id.btn_preview_reply).performClick();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_preview_input).getVisibility());
        TextView input = (TextView) preview.findViewById(R.id.text);
        input.setText("hi");
        preview.findViewById(R.id.btn_preview_send).performClick();
        LinearLayout comments = (LinearLayout) preview.findViewById(R.id.ll_preview_comments);
        assertTrue(AppTestSupport.waitFor(() -> comments.getChildCount() == 1));
        // A sent reply shows as one row: the user's name, a full-width colon, then the text. The
        // input is cleared after sending.
        assertEquals("李明：hi", ((TextView) comments.getChildAt(0)).getText().toString());
        assertEquals("", input.getText().toString());
        assertTrue(AppTestSupport.send(server, "GET", "comments?articleId=" + preview.articleId, null).contains("\"hi\""));

        // A back key delivered before the input method closes the reply editor and puts the hint
        // back to replying to the poster.
        input.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, preview.findViewById(R.id.ll_preview_input).getVisibility());
        assertEquals("回复楼主", ((TextView) preview.findViewById(R.id.false_text)).getHint().toString());
    }

    @Test
    public void aDraftsTwoImagesGoUpBeforeThePostWhichTagsThem() throws Exception {
        java.io.File a = java.io.File.createTempFile("sofa", ".png");
        java.io.File b = java.io.File.createTempFile("sofb", ".png");
        // The temp files get real bytes so that both image uploads succeed, unlike the missing
        // paths used in the failure test.
        java.nio.file.Files.write(a.toPath(), new byte[]{1, 2});
        java.nio.file.Files.write(b.toPath(), new byte[]{3});
        TougaoPreviewActivity preview = (TougaoPreviewActivity) AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(),
                TougaoPreviewActivity.class).putExtra("clipId", "2001").putExtra("previewSource", "{\"postText\":\"旧沙发\","
                + "\"images\":[\"" + a.getPath() + "\",\"" + b.getPath() + "\"]}")).get();
        assertTrue(AppTestSupport.waitFor(() -> preview.article != null));
        JSONObject posted = new JSONObject(AppTestSupport.send(server, "GET", "articles/" + preview.articleId, null));
        // The article carries two comma-separated image ids. Its text has one [image=...] tag per
        // image, each followed by a line break, and the first tag directly follows the text
        // because postText has no trailing break.
        assertEquals(2, posted.getString("imageId").split(",").length);
        assertTrue(posted.getString("text").matches("旧沙发\\[image=\\w+\\]\\n\\[image=\\w+\\]\\n"));
        assertEquals(2, preview.getSharedPreferences("tougao_result", Context.MODE_PRIVATE).getInt("2001_status", 0));
    }
}
