/*
 * Tests the topic post composer, SubjectPostActivity. It is reached by choosing a topic clip from
 * slot 2 of the main screen and pressing the header button of the topic screen. The tests cover
 * hot-topic picks, topic search with its saved keywords, photos, sending, the sign-in or phone
 * binding a visitor must finish first, sharing after a post, pasted links and places. Each
 * launched screen is a separate activity, so results go back by hand: receiveResult passes the
 * child's recorded result code and intent to the composer.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.sms.SmsGateway;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipTougaoBindPhoneVerifyActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Writing a post to a topic clip from the topic page's post button, its topic search, and sending it. */
@RunWith(RobolectricTestRunner.class)
public class SubjectPostActivityTest {

    /**
     * Started fresh in setUp and stopped in tearDown for every test.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // App resources are loaded and member 5001 is signed in before any screen opens.
        // visitorWritesAPost later replaces that user.
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        AppTestSupport.signedInBefore("5001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The post button of the topic screen that a topic clip picked from the main screen's collection button (slot 2) opens. */
    private SubjectPostActivity openFromTopicPage() throws Exception {
        // Seeds clip 3701 for app 1001 with columnType 37 and sort "ding". Posts from the composer
        // are later read back by this clip id.
        AppTestSupport.send(server, "POST", "clips", "{\"id\":\"3701\",\"appId\":\"1001\",\"name\":\"邻里\",\"columnType\":37,\"sort\":\"ding\"}");
        AppTestSupport.tab(2);
        // Slot 2 shows an item dialog, and item 4 opens the topic screen for the seeded clip.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        TopicMainActivity topics = (TopicMainActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        topics.findViewById(R.id.btn_header_right_0).performClick();
        // The header button starts the composer for result. Its intent is launched directly.
        Intent intent = shadowOf(topics).getNextStartedActivityForResult().intent;
        return (SubjectPostActivity) AppTestSupport.launch(intent).get();
    }

    @Test
    public void pickedHotTopicLeadsTheTextAndThePostGoesOutWithItsPhoto() throws Exception {
        SubjectPostActivity post = openFromTopicPage();
        // Hot topics load asynchronously, and four views must be present before any pick.
        assertTrue(AppTestSupport.waitFor(() -> post.hotTopicContainer.getChildCount() == 4));
        // hotTopicViews is keyed by topic id, so "12011" finds the view showing "#美食#".
        TextView food = post.hotTopicViews.get("12011");
        assertEquals("#美食#", food.getText().toString());
        food.performClick();
        assertTrue(post.selectedTopicView == food);
        assertEquals("12011", post.subjectId);
        // Picking a topic puts its word at the start of the text, and appended text follows it.
        // The colour span covers exactly the word: "#美食#" is 4 characters, so the span runs from 0
        // to 4.
        post.contentEditText.append(" 楼下新开的面馆");
        Spanned text = post.contentEditText.getText();
        assertTrue(text.toString().startsWith("#美食#"));
        ForegroundColorSpan[] spans = text.getSpans(0, 4, ForegroundColorSpan.class);
        assertTrue(spans.length > 0 && text.getSpanStart(spans[0]) == 0 && text.getSpanEnd(spans[0]) == 4);

        post.findViewById(R.id.tv_aps_add_image).performClick();
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The photo picker started by the add-image button is answered with RESULT_OK and a
        // temporary three-byte file.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        post.findViewById(R.id.btn_aps_post).performClick();
        assertTrue(AppTestSupport.waitFor(post::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        JSONArray articles = new JSONObject(AppTestSupport.send(server, "GET", "articles?clipId=3701", null)).getJSONArray("items");
        JSONObject sent = articles.getJSONObject(articles.length() - 1);
        // The server stores the post with the topic word, the text and then an "[image=" marker.
        // Exactly one image record exists after the upload.
        assertTrue(sent.getString("text").startsWith("#美食# 楼下新开的面馆[image="));
        assertEquals(1, new JSONObject(AppTestSupport.send(server, "GET", "images", null)).getJSONArray("items").length());
    }

    @Test
    public void moreTopicsOpensTheSearchAndItsPickBecomesThePostsTopic() throws Exception {
        SubjectPostActivity post = openFromTopicPage();
        assertTrue(AppTestSupport.waitFor(() -> post.hotTopicContainer.getChildCount() == 4));
        post.findViewById(R.id.tv_aps_more).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(SubjectSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        SubjectSearchActivity searchScreen = (SubjectSearchActivity) AppTestSupport.launch(search.intent).get();
        // With no search, every topic is listed.
        assertTrue(AppTestSupport.waitFor(() -> searchScreen.topicList.getDataCount() == 4));
        // Only an Enter key-down is dispatched, which is enough to start the search.
        enter(searchScreen, "宠物");
        assertTrue(AppTestSupport.waitFor(() -> searchScreen.searchResultList.getDataCount() == 1));
        android.widget.ListView rows = ((com.dormevio.zhiyue.android.view.commen.LoadMoreListView) searchScreen.resultView).getInnerListView();
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("20人参与", ((TextView) row.findViewById(R.id.tv_ifa_join)).getText().toString());
        row.performClick();
        // The search screen's recorded result is handed to the composer with the original request
        // intent.
        shadowOf(post).receiveResult(search.intent, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());
        // The pick sets subjectId to "3713" and replaces the empty text with "#宠物日常#". This topic
        // does not require an image.
        assertEquals("3713", post.subjectId);
        assertEquals("#宠物日常#", post.contentEditText.getText().toString());
        assertFalse(post.mustHaveImage);

        // Sending only the topic word is refused.
        post.findViewById(R.id.btn_aps_post).performClick();
        // Text made only of the topic word counts as empty, so nothing is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Leaving with text written asks first; "继续编辑" stays, "放弃发布" leaves.
        post.contentEditText.append(" 小猫会握手");
        post.findViewById(R.id.tv_aps_cancel).performClick();
        android.app.AlertDialog leave = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The leave dialog's item 1 keeps the composer open, and item 0 finishes it.
        shadowOf(leave).clickOnItem(1);
        assertFalse(post.isFinishing());
        post.findViewById(R.id.tv_aps_cancel).performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(post.isFinishing());
    }

    private static void enter(SubjectSearchActivity search, String keyword) {
        search.searchInput.setText(keyword);
        search.searchInput.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchWithoutHitsSaysSoAndTheKeywordIsOfferedNextTime() throws Exception {
        SubjectPostActivity post = openFromTopicPage();
        assertTrue(AppTestSupport.waitFor(() -> post.hotTopicContainer.getChildCount() == 4));
        post.findViewById(R.id.tv_aps_more).performClick();
        SubjectSearchActivity search = (SubjectSearchActivity) AppTestSupport.launch(shadowOf(post).getNextStartedActivityForResult().intent).get();
        enter(search, "足球");
        // A search with no hits shows the empty view instead of the result list, together with the
        // "未搜索到相关话题" toast.
        assertTrue(AppTestSupport.waitFor(() -> "未搜索到相关话题".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(android.view.View.VISIBLE, search.emptyView.getVisibility());
        assertEquals(android.view.View.GONE, search.resultView.getVisibility());

        // A second search screen offers the failed keyword as its first suggestion. Tapping it
        // fills the input, and the clear button empties the suggestions.
        post.findViewById(R.id.tv_aps_more).performClick();
        SubjectSearchActivity again = (SubjectSearchActivity) AppTestSupport.launch(shadowOf(post).getNextStartedActivityForResult().intent).get();
        android.widget.ListView keywords = again.findViewById(R.id.lv_ss_suggestion);
        assertEquals("足球", keywords.getAdapter().getItem(0));
        keywords.performItemClick(null, 0, 0);
        assertEquals("足球", again.searchInput.getText().toString());
        again.findViewById(R.id.tv_ss_clear).performClick();
        assertEquals(0, again.suggestionAdapter.getCount());
    }

    /** A visitor: the server's anonymous user, or (userId null) no user at all. */
    private SubjectPostActivity visitorWritesAPost(String userId) throws Exception {
        // The user id is saved and the user reloaded before the composer opens, overriding member
        // 5001 from setUp. A null id leaves no user at all.
        ZhiyueApplication.getInstance().getAppSettings().saveUserId(userId);
        ZhiyueApplication.getInstance().getZhiyueModel().loadUser();
        SubjectPostActivity post = openFromTopicPage();
        post.contentEditText.setText("有人一起拼车吗");
        post.findViewById(R.id.btn_aps_post).performClick();
        // The post is sent at once, so each caller then finds the sign-in or binding screen the
        // composer started.
        return post;
    }

    @Test
    public void visitorBindsAPhoneBeforeThePostGoesOut() throws Exception {
        SubjectPostActivity post = visitorWritesAPost("12031");
        ShadowActivity.IntentForResult bind = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(VipTougaoBindPhoneVerifyActivity.class.getName(), bind.intent.getComponent().getClassName());
        // User 12031 is sent to phone binding with request code 22. The code sent over SMS is read
        // from SmsGateway and typed into the form.
        assertEquals(22, bind.requestCode);
        VipTougaoBindPhoneVerifyActivity form = AppTestSupport.<VipTougaoBindPhoneVerifyActivity>launch(bind.intent).get();
        ((TextView) form.findViewById(R.id.phone_num_new)).setText("13700000005");
        form.findViewById(R.id.btn_verify_send_code).performClick();
        assertTrue(AppTestSupport.waitFor(() -> SmsGateway.lastCode("13700000005") != null));
        ((TextView) form.findViewById(R.id.input_verify_code)).setText(SmsGateway.lastCode("13700000005"));
        form.findViewById(R.id.btn_phone_verify).performClick();
        assertTrue(AppTestSupport.waitFor(form::isFinishing));
        // The binding result is passed back with no data. The composer then sends the post without
        // a second press.
        shadowOf(post).receiveResult(bind.intent, shadowOf(form).getResultCode(), null);
        assertTrue(AppTestSupport.waitFor(post::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withVipLoginTheVisitorSignsInAndAFailedSignInSendsNothing() throws Exception {
        // The app's vipLogin flag is set and resources reloaded, so a visitor with no user is sent
        // to VipLoginActivity with request code 21.
        AppTestSupport.send(server, "PUT", "apps/1001", "{\"vipLogin\":true}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        SubjectPostActivity post = visitorWritesAPost(null);
        ShadowActivity.IntentForResult login = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(VipLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(21, login.requestCode);
        VipLoginActivity form = AppTestSupport.<VipLoginActivity>launch(login.intent).get();
        form.onBackPressed();
        // Backing out of sign-in returns a result that must leave the composer open. After a 500
        // ms settle, clip 3701 still has no articles.
        shadowOf(post).receiveResult(login.intent, shadowOf(form).getResultCode(), null);
        AppTestSupport.settle(500);
        assertFalse(post.isFinishing());
        assertEquals(0, new JSONObject(AppTestSupport.send(server, "GET", "articles?clipId=3701", null)).getJSONArray("items").length());

        post.findViewById(R.id.btn_aps_post).performClick();
        login = shadowOf(post).getNextStartedActivityForResult();
        form = AppTestSupport.<VipLoginActivity>launch(login.intent).get();
        // A second press starts sign-in again. A successful sign-in, relayed back, makes the
        // composer send the post and finish.
        AppTestSupport.signIn(form.findViewById(R.id.login_root), "13800000001");
        assertTrue(AppTestSupport.waitFor(form::isFinishing));
        shadowOf(post).receiveResult(login.intent, shadowOf(form).getResultCode(), null);
        assertTrue(AppTestSupport.waitFor(post::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postWithTheQqModeOffersToShareItsTitleAndAppNameAndRecordsTheShare() throws Exception {
        SubjectPostActivity post = openFromTopicPage();
        post.titleInput.setText("周末市集");
        post.contentEditText.setText("#周末去哪儿# 东门有市集");
        // Mode button 2 must be selected before posting for the share offer to appear.
        post.findViewById(R.id.tv_aps_mode_2).performClick();
        assertTrue(post.findViewById(R.id.tv_aps_mode_2).isSelected());
        post.findViewById(R.id.btn_aps_post).performClick();
        // After posting, the composer waits on shareDialog instead of finishing. Accepting opens a
        // chooser whose text starts with the title, "——", the app name and a space.
        assertTrue(AppTestSupport.waitFor(() -> post.shareDialog != null));
        assertFalse(post.isFinishing());
        ((android.app.AlertDialog) post.shareDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Intent sheet = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("周末市集——本地社区 "));
        // The composer finishes with RESULT_OK only after the share choice.
        assertTrue(post.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        // The share record reaches the server asynchronously. A request that throws counts as not
        // yet, so waitFor keeps polling.
        assertTrue(AppTestSupport.waitFor(() -> {
            try {
                return new JSONObject(AppTestSupport.send(server, "GET", "shares?target=qq", null)).getJSONArray("items").length() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    private void enterLink(SubjectPostActivity post, String link) {
        post.findViewById(R.id.tv_aps_link).performClick();
        android.app.AlertDialog input = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) shadowOf(input).getView()).setText(link);
        input.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pastedLinkFillsTheCardAndTitleAndThePlaceComesFromTheDeviceOrTheMap() throws Exception {
        // A saved position and address in these preferences let the post take its place from the
        // device, so loc becomes "东门小区" without the map.
        RuntimeEnvironment.getApplication().getSharedPreferences("amap_location", 0).edit()
                .putString("position", "31.2,121.5").putString("address", "东门小区").commit();
        SubjectPostActivity post = openFromTopicPage();
        // Text that is not a link is refused at once. A link that can be read but yields no card
        // gives "链接解析失败". A good link fills the card title, the post title and the draft's link.
        enterLink(post, "abc");
        assertEquals("链接不符合规则，请重新输入", ShadowToast.getTextOfLatestToast());
        enterLink(post, "https://example.com/nothing");
        assertTrue(AppTestSupport.waitFor(() -> "链接解析失败".equals(ShadowToast.getTextOfLatestToast())));
        enterLink(post, "https://example.com/market");
        assertTrue(AppTestSupport.waitFor(() -> "东门周末市集".equals(post.linkView.title.getText().toString())));
        assertEquals("东门周末市集", post.titleInput.getText().toString());
        assertEquals("https://example.com/market", post.postDraft.getItemLink().getLinkUrl());
        assertEquals("东门小区", post.postDraft.getLoc());

        post.findViewById(R.id.tv_aps_map).performClick();
        ShadowActivity.IntentForResult map = shadowOf(post).getNextStartedActivityForResult();
        // The map picker uses request code 2. The address typed there becomes the place label once
        // the result is relayed.
        assertEquals(2, map.requestCode);
        Activity mapScreen = AppTestSupport.launch(map.intent).get();
        ((TextView) mapScreen.findViewById(R.id.et_addr_map_address)).setText("西门菜场");
        mapScreen.findViewById(R.id.btn_addr_map_ok).performClick();
        shadowOf(post).receiveResult(map.intent, shadowOf(mapScreen).getResultCode(), shadowOf(mapScreen).getResultIntent());
        assertEquals("西门菜场", post.locationTextView.getText().toString());
        // Clearing the place resets the label to "我的位置" and drops selectedLocation to null.
        post.clearLocationView.performClick();
        assertEquals("我的位置", post.locationTextView.getText().toString());
        assertEquals(null, post.selectedLocation);
    }
}
