/*
 * Drives the article screen, ArticleForumActivity, under Robolectric against a local server that
 * each test starts in setUp and stops in tearDown. Every test reaches the screen the way a user
 * does: it taps a titled row in the main feed and launches the intent that the tap starts. Tests
 * that need a member call signIn before opening the article. Some tests change server data through
 * AppTestSupport.send before or during a test to force failures or add content. Loads finish
 * asynchronously, so checks go through AppTestSupport.waitFor and assert its boolean.
 * ArticleWebPageTest reuses the static helpers tapInFeed, openArticle and signIn.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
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

    /**
     * Each test gets a new server here, and writes sent through AppTestSupport.send go to that
     * server.
     */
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
        // App resources are loaded before the main screen is built and set up. The feed list is
        // read only after that.
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        final ListView list = main.findViewById(R.id.main_feed_list);
        // The feed fills in the background, so the loop below waits for a non-null adapter with at
        // least one row. A feed that never fills fails at this assertion rather than inside the
        // loop.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        // The loop does not stop at the first match. Every row whose title equals the one asked
        // for gets a click, with a null view and its position passed as both position and id.
        // Every row is cast to VoArticleDetail.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((VoArticleDetail) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, i);
            }
        }
        // The started intent is returned but not launched. This lets a caller change server data
        // between the tap and the screen's first load, as the failed-load tests do by deleting
        // article 3001.
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(ArticleForumActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the article from the main feed and waits until it has loaded. */
    static ArticleForumActivity openArticle(String title) throws Exception {
        final ArticleForumActivity activity = (ArticleForumActivity) AppTestSupport.launch(tapInFeed(title)).get();
        // The loadingArticle flag must turn false before any test touches the article views,
        // because the like count and menu rows depend on the loaded article.
        assertTrue(AppTestSupport.waitFor(() -> !activity.loadingArticle));
        return activity;
    }

    @Test
    public void likeCountsOnceAndTipShowsOnce() throws Exception {
        final ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        final TextView like = activity.findViewById(R.id.article_like);
        // The seeded article starts with 3 likes.
        assertEquals("3", like.getText().toString());
        // The first tap raises the count to 4, selects the view and shows a tip popup. The tip is
        // dismissed so that a later popup can be compared with it.
        like.performClick();
        assertTrue(AppTestSupport.waitFor(() -> "4".equals(like.getText().toString())));
        assertTrue(like.isSelected());
        PopupWindow tip = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(tip);
        tip.dismiss();
        // The second tap takes the like back, from 4 to 3. The third tap likes again, from 3 to 4.
        // The latest popup is then still the first tip object, which shows that no new tip window
        // was made on the second like.
        like.performClick();
        assertTrue(AppTestSupport.waitFor(() -> "3".equals(like.getText().toString())));
        like.performClick();
        assertTrue(AppTestSupport.waitFor(() -> "4".equals(like.getText().toString())));
        assertSame(tip, shadowOf(activity.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void tapsWhileLoadingOnlyAskToWait() throws Exception {
        Intent intent = tapInFeed("菜市场周日照常营业");
        // The article is deleted after the feed tap but before the launch, so the screen's first
        // load fails and the state view shows its retry text.
        AppTestSupport.send(server, "DELETE", "articles/3001", null);
        final ArticleForumActivity activity = (ArticleForumActivity) AppTestSupport.launch(intent).get();
        final TextView state = activity.findViewById(R.id.load_state);
        assertTrue(AppTestSupport.waitFor(() -> "加载失败，点击重试".equals(state.getText().toString())));
        // While the article is missing, the menu, share and like taps each show a toast and
        // nothing else. The total of 3 toasts, the absence of any dialog and the absence of any
        // started screen together pin that down.
        activity.findViewById(R.id.article_menu).performClick();
        // The short settle gives the toast time to be posted before its text is read.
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
        // The article is recreated with 5 agrees, so a successful retry shows "5" instead of the
        // original 3 and hides the state view.
        AppTestSupport.send(server, "POST", "articles", "{\"id\":\"3001\",\"title\":\"菜市场周日照常营业\",\"stat\":{\"agrees\":5}}");
        state.performClick();
        assertTrue(AppTestSupport.waitFor(() -> !activity.loadingArticle));
        assertEquals("5", ((TextView) activity.findViewById(R.id.article_like)).getText().toString());
        assertEquals(View.GONE, state.getVisibility());
    }

    /** The seed member with this phone (their id its last five digits), signed in before. */
    static void signIn(String phone) throws Exception {
        // The member id is the phone number from its seventh character onward. For example,
        // "13800010002".substring(6) is "10002", and that id is passed to signedInBefore.
        AppTestSupport.signedInBefore(phone.substring(6));
    }

    /** Opens the article's more-action dialog. */
    static Dialog openMenu(ArticleForumActivity activity) {
        // The latest dialog is returned without checking that this click opened it. If the menu
        // tap showed nothing, the result is an earlier dialog or null.
        activity.findViewById(R.id.article_menu).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void starAnUnstarredArticle() throws Exception {
        // Member 10002 sees the menu without the delete and admin rows (see
        // aVisitorSeesNoDeleteOrAdminRows), so this tests starring by a member who is not the
        // author.
        signIn("13800010002");
        ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        Dialog menu = openMenu(activity);
        final ImageView icon = menu.findViewById(R.id.action_star_icon);
        TextView label = menu.findViewById(R.id.action_star_text);
        assertEquals("收藏", label.getText().toString());
        menu.findViewById(R.id.action_star).performClick();
        // Starring finishes asynchronously. The icon's selected state is the signal, and after it
        // the label flips to "取消收藏". The screen has also set result code 11, and the server's
        // stars for article 3001 include member 10002.
        assertTrue(AppTestSupport.waitFor(() -> icon.isSelected()));
        assertEquals("取消收藏", label.getText().toString());
        assertEquals(11, shadowOf(activity).getResultCode());
        assertTrue(AppTestSupport.send(server, "GET", "stars?articleId=3001", null).contains("10002"));
    }

    @Test
    public void dingForPointsThenTheArticleIsDinged() throws Exception {
        signIn("13800010002");
        final ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        openMenu(activity).findViewById(R.id.action_ding).performClick();
        // The points offer is a DialogFragment found by its tag. Its AlertDialog message must
        // begin "顶帖需要20积分".
        assertTrue(AppTestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ScoreDingDialogFragment") != null));
        AlertDialog offer = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ScoreDingDialogFragment")).getDialog();
        assertTrue(shadowOf(offer).getMessage().toString().startsWith("顶帖需要20积分"));
        // Accepting the offer ends with a second fragment tagged "dingSuccessDialogFragment".
        // After it, the article's ding clip is "2001" and the red-packet line is rendered from the
        // article data.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dingSuccessDialogFragment") != null));
        assertEquals("2001", activity.article.getDingClip());
        assertEquals("本文有1个红包：邻里互助红包", ((TextView) activity.findViewById(R.id.red_packets)).getText().toString());
    }

    @Test
    public void adminBlacklistOpensTheAdminPageAndClosesTheDialog() throws Exception {
        // Member 10001 gets both the admin rows here and the delete action in the author tests.
        signIn("13800010001");
        ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        Dialog menu = openMenu(activity);
        menu.findViewById(R.id.action_blacklist).performClick();
        Intent page = AppTestSupport.nextStarted();
        // The admin page address carries the app id 1001, the signed-in user 10001, the article
        // 3001 and flag 0 as query parameters. Launching it also dismisses the menu dialog.
        assertEquals("http://localhost/admin/blocking?appId=1001&userId=10001&itemId=3001&flag=0", InternalBrowserLauncher.getUrl(page));
        assertEquals("小黑屋", InternalBrowserLauncher.getTitle(page));
        assertFalse(menu.isShowing());
    }

    @Test
    public void authorDeletesTheArticleAfterConfirming() throws Exception {
        signIn("13800010001");
        ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        openMenu(activity).findViewById(R.id.action_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> activity.isFinishing()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.deleted);
    }

    @Test
    public void aVisitorSeesNoDeleteOrAdminRows() throws Exception {
        signIn("13800010002");
        Dialog menu = openMenu(openArticle("菜市场周日照常营业"));
        // For a member without rights, both rows stay in the menu layout but are hidden, so
        // findViewById still returns them.
        assertEquals(View.GONE, menu.findViewById(R.id.action_delete).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.action_admin).getVisibility());
    }

    @Test
    public void authorDeletesTheArticleInTheCommentDialog() throws Exception {
        signIn("13800010001");
        final ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        activity.findViewById(R.id.article_comment).performClick();
        // In the comment dialog, one tap on delete is enough, with no confirmation step before the
        // deleted flag turns true.
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_dialog_delete).performClick();
        assertTrue(AppTestSupport.waitFor(() -> activity.deleted));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentSentFromTheDialogIsPosted() throws Exception {
        signIn("13800010002");
        final ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        activity.findViewById(R.id.article_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For a member who is not the author, the comment dialog hides its delete button. The text
        // field and the send button are looked up in the same dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.comment_dialog_delete).getVisibility());
        ((TextView) dialog.findViewById(R.id.comment_dialog_text)).setText("周日见");
        dialog.findViewById(R.id.comment_dialog_send).performClick();
        assertTrue(AppTestSupport.waitFor(() -> activity.commentPosted));
        assertTrue(AppTestSupport.send(server, "GET", "comments?articleId=3001", null).contains("周日见"));
    }

    @Test
    public void pullOnTheCommentsReloadsArticleAndComments() throws Exception {
        final ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        final com.dormevio.zhiyue.android.view.commen.LoadMoreListView comments = activity.findViewById(R.id.comment_list);
        // The test first waits for a known starting point: no comments and no load-more in
        // progress. Only then does it add a comment and change the like count on the server.
        assertTrue(AppTestSupport.waitFor(() -> !activity.commentList.hasComments() && !comments.isLoadingMore()));
        AppTestSupport.send(server, "POST", "comments", "{\"id\":\"9101\",\"articleId\":\"3001\",\"text\":\"早市几点开门\"}");
        AppTestSupport.send(server, "PUT", "articles/3001", "{\"stat\":{\"agrees\":5}}");
        // One pull-to-refresh must reload both parts. Afterwards the new comment is the first row
        // of the list and the like count reads "5".
        comments.setRefreshing();
        assertTrue(AppTestSupport.waitFor(() -> activity.commentList.hasComments() && !comments.isRefreshing()));
        assertEquals("早市几点开门", ((com.dormevio.zhiyue.android.model.meta.article.ArticleComment) comments.getListView()
                .getAdapter().getItem(0)).getText());
        assertEquals("5", ((TextView) activity.findViewById(R.id.article_like)).getText().toString());
    }

    @Test
    public void aCommentSentFromTheBarGoesOnTopAndCounts() throws Exception {
        signIn("13800010002");
        final ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        final TextView count = activity.findViewById(R.id.article_comment_count);
        // The seeded article has 12 comments, so one successful send makes 13.
        assertEquals("12", count.getText().toString());
        // The reply button opens the bottom input panel. The shared text field has the id "text".
        activity.findViewById(R.id.article_reply).performClick();
        View panel = activity.findViewById(R.id.comment_input_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((TextView) activity.findViewById(R.id.text)).setText("hi");
        activity.findViewById(R.id.comment_send).performClick();
        // After sending, the count goes up, the new comment is put at the top of the list, the
        // panel closes, the field is cleared and "评论成功" is shown.
        assertTrue(AppTestSupport.waitFor(() -> "13".equals(count.getText().toString())));
        ListView list = ((com.dormevio.zhiyue.android.view.commen.LoadMoreListView) activity.findViewById(R.id.comment_list)).getListView();
        assertEquals("hi", ((com.dormevio.zhiyue.android.model.meta.article.ArticleComment) list.getAdapter().getItem(0)).getText());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogsPauseThePageAndTheOpenInputPanelUntilTheyClose() throws Exception {
        ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        activity.findViewById(R.id.article_reply).performClick();
        View panel = activity.findViewById(R.id.comment_input_panel);
        android.webkit.WebView page = activity.findViewById(R.id.web_view);
        // Opening the menu pauses the WebView. Choosing the font-size row resumes it and hides the
        // input panel while the sizes dialog is up.
        Dialog menu = openMenu(activity);
        assertTrue(shadowOf(page).wasOnPauseCalled());
        menu.findViewById(R.id.action_font_size).performClick();
        AppTestSupport.settle(100);
        assertTrue(shadowOf(page).wasOnResumeCalled());
        assertEquals(View.GONE, panel.getVisibility());
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking a size, here item 1, closes the sizes dialog and brings back the panel that was
        // open before the menu.
        shadowOf(sizes).clickOnItem(1);
        AppTestSupport.settle(100);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void backInTheCommentFieldClosesTheBarAndResizesAgain() throws Exception {
        ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        activity.findViewById(R.id.article_reply).performClick();
        TextView text = activity.findViewById(R.id.text);
        // The reply button gives the field focus and sets the window's soft-input mode to 34. In
        // Android's flags this is pan adjustment with the keyboard state hidden.
        assertTrue(text.hasFocus());
        assertEquals(34, activity.getWindow().getAttributes().softInputMode);
        // A Back key-up delivered through onKeyPreIme makes the field unfocusable, hides the panel
        // and sets the mode to 18. In Android's flags this is resize adjustment with the keyboard
        // state hidden.
        text.onKeyPreIme(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse(text.isFocusable());
        assertEquals(18, activity.getWindow().getAttributes().softInputMode);
        assertEquals(View.GONE, activity.findViewById(R.id.comment_input_panel).getVisibility());
    }

    /** Taps the bar's album button and answers the album with the photo (a new small file). */
    static void pickPhoto(ArticleForumActivity activity) throws Exception {
        // A temporary three-byte file stands in the picked photo. Its content is never read by the
        // test.
        java.io.File photo = java.io.File.createTempFile("photo", ".png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        activity.findViewById(R.id.ico_comment_album).performClick();
        // The album button must start an activity for result. Its intent is answered with
        // RESULT_OK and the file's URI, as a gallery would.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
    }

    @Test
    public void aCommentWithAPhotoIsPostedAndTheBarEmpties() throws Exception {
        signIn("13800010002");
        final ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        activity.findViewById(R.id.article_reply).performClick();
        pickPhoto(activity);
        ((TextView) activity.findViewById(R.id.text)).setText("nice");
        activity.findViewById(R.id.comment_send).performClick();
        final TextView count = activity.findViewById(R.id.article_comment_count);
        assertTrue(AppTestSupport.waitFor(() -> "13".equals(count.getText().toString())));
        // The sent comment is taken as the last item of the server's list for article 3001. It
        // must carry the text and exactly one image.
        org.json.JSONArray comments = new org.json.JSONObject(AppTestSupport.send(server, "GET", "comments?articleId=3001", null))
                .getJSONArray("items");
        org.json.JSONObject sent = comments.getJSONObject(comments.length() - 1);
        assertEquals("nice", sent.getString("text"));
        assertEquals(1, sent.getJSONArray("images").length());
        assertEquals("", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        // After a successful send, the bar drops its picked images and hides the image-count badge
        // as well as clearing the text.
        assertEquals(0, activity.commentInput.getImageInfos().size());
        assertEquals(View.GONE, activity.findViewById(R.id.comment_image_count).getVisibility());
    }

    @Test
    public void twoPhotosShowTheBadgeAndRemovingBothHidesBadgeAndPanel() throws Exception {
        ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        activity.findViewById(R.id.article_reply).performClick();
        // The emoji panel is opened first, so the test can check that picking photos replaces it
        // with the image panel.
        activity.findViewById(R.id.ico_comment_emoji).performClick();
        View emojis = activity.findViewById(R.id.comment_emoji_panel);
        assertEquals(View.VISIBLE, emojis.getVisibility());
        pickPhoto(activity);
        pickPhoto(activity);
        TextView badge = activity.findViewById(R.id.comment_image_count);
        View panel = activity.findViewById(R.id.comment_image_panel);
        // Two picks give a badge of "2". Each tap on the first thumbnail removes one image. With
        // none left, the badge and the image panel both hide.
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, emojis.getVisibility());
        android.view.ViewGroup thumbs = activity.findViewById(R.id.comment_image_list);
        thumbs.getChildAt(0).performClick();
        assertEquals("1", badge.getText().toString());
        thumbs.getChildAt(0).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aReplyFromTheCommentListGoesToThatComment() throws Exception {
        signIn("13800010002");
        // The comment 9101 exists before the article opens, so the list loads it on the first
        // fetch.
        AppTestSupport.send(server, "POST", "comments", "{\"id\":\"9101\",\"articleId\":\"3001\",\"text\":\"早市几点开门\"}");
        final ArticleForumActivity activity = openArticle("菜市场周日照常营业");
        final ListView list = ((com.dormevio.zhiyue.android.view.commen.LoadMoreListView) activity.findViewById(R.id.comment_list)).getListView();
        assertTrue(AppTestSupport.waitFor(() -> activity.commentList.hasComments()));
        // The adapter builds a fresh row for position 0 instead of using the row on screen. Its
        // reply button still aims the input panel at comment 9101.
        list.getAdapter().getView(0, null, list).findViewById(R.id.comment_reply).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_input_panel).getVisibility());
        ((TextView) activity.findViewById(R.id.text)).setText("七点");
        activity.findViewById(R.id.comment_send).performClick();
        assertTrue(AppTestSupport.waitFor(() -> activity.commented));
        // The reply is found only when the server is asked for children of comment 9101, which
        // shows it was sent as a reply and not as a top-level comment.
        assertTrue(AppTestSupport.send(server, "GET", "comments?articleId=3001&parentCommentId=9101", null).contains("七点"));
    }
}
