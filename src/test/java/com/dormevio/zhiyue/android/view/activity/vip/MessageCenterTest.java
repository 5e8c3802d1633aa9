/*
 * Tests the message center against a stub server. setUp stores a user id in settings, loads the
 * app resource and that user into the model, opens the center from the "more" screen and waits for
 * all 14 messages. row() finds a message by id in the all-messages list and builds its view
 * through the adapter; opened() takes the next started intent and checks which screen it targets.
 * Every tap is followed by opened() or nextStarted(), which keeps the queue of started intents in
 * step with the taps, and an assertNull at the end proves a tap started nothing more.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.AppTestSupport.nextStarted;
import static com.dormevio.zhiyue.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message center, opened from the "more" screen's messages shortcut, and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    StubServer server;
    VipMessageCenterActivity center;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // The user id goes into the "zhiyue_settings" preferences before loadUser runs, so the
        // model loads this user; other tests write the server URL into the same file.
        app.getSharedPreferences("zhiyue_settings", 0).edit().putString("user_id", "5001").commit();
        // The app resource is loaded before the user, matching the order the center expects when
        // it opens.
        app.getZhiyueModel().loadAppResource();
        app.getZhiyueModel().loadUser();
        AppTestSupport.moreScreen().findViewById(R.id.more_messages).performClick();
        center = AppTestSupport.<VipMessageCenterActivity>launch(nextStarted()).get();
        // Waiting until the list holds all 14 messages means row() can find any id the tests ask
        // for.
        assertTrue(waitFor(() -> list(R.id.message_list_all).getAdapter().getCount() == 14));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ListView list(int id) {
        // The lists are LoadMoreListView wrappers; the adapter sits on the inner ListView they
        // return.
        return ((LoadMoreListView) center.findViewById(id)).getRefreshableView();
    }

    /** The row of the message with this id in the list of all messages. */
    private View row(String messageId) {
        // Scans by position and compares each Message's id; getView with a null convertView builds
        // a fresh row whose click handlers the tests invoke directly, without the row being on
        // screen.
        ListView list = list(R.id.message_list_all);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Message) list.getAdapter().getItem(i)).getId().equals(messageId)) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        // Failing with the message id names the missing message instead of letting a null row fail
        // later.
        throw new AssertionError(messageId);
    }

    private static Intent opened(String screen) {
        // nextStarted takes the next started intent off the queue; if nothing was started the
        // intent is null and the getComponent call below fails the test.
        Intent intent = nextStarted();
        assertEquals(screen, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void switchesTypeListsAndKeepsALoadedList() throws Exception {
        // Choosing type three shows the progress view while that list loads, and the all-messages
        // list is hidden once it has loaded.
        center.findViewById(R.id.message_filter_three).performClick();
        assertEquals(View.VISIBLE, center.findViewById(R.id.message_progress).getVisibility());
        assertTrue(waitFor(() -> list(R.id.message_list_three).getAdapter().getCount() == 2));
        assertEquals(View.GONE, center.findViewById(R.id.message_list_all).getVisibility());

        // A type-three message is deleted on the server after that list has loaded; switching away
        // and back still shows 2 items with no progress, so the loaded list is kept rather than
        // fetched again.
        AppTestSupport.send(server, "DELETE", "noticeMessages/17103", null);
        center.findViewById(R.id.message_filter_all).performClick();
        center.findViewById(R.id.message_filter_three).performClick();
        assertEquals(View.GONE, center.findViewById(R.id.message_progress).getVisibility());
        assertEquals(2, list(R.id.message_list_three).getAdapter().getCount());
        assertEquals(View.VISIBLE, center.findViewById(R.id.message_list_three).getVisibility());
    }

    @Test
    public void opensTheArticleOrItsTabloidAndALinkOnce() throws Exception {
        // 17101 and 17103 open the article forum with their article ids, while 17113 opens the
        // tabloid detail with an itemId extra instead.
        row("17101").performClick();
        assertEquals("3001", opened("com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity")
                .getStringExtra("article_id"));
        row("17113").performClick();
        assertEquals("17501", opened("com.dormevio.zhiyue.android.view.activity.article.tabloid.view.TabloidArticleDetailActivity")
                .getStringExtra("itemId"));
        row("17103").performClick();
        assertEquals("3003", opened("com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity")
                .getStringExtra("article_id"));

        TextView text = row("17109").findViewById(R.id.message_text);
        // Takes the first ClickableSpan in the text of message 17109; its onClick is called
        // directly, as a tap on the link would.
        ClickableSpan link = ((Spannable) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0];
        link.onClick(text);
        // the link's guard reads the wall clock: a tap in the very same millisecond counts as a clock
        // that went back, so the second tap comes a few milliseconds later, well within the second
        Thread.sleep(5);
        link.onClick(text);
        // Two clicks on the link start only one activity: opened() takes that one and
        // nextStarted() then finds none.
        opened("com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity");
        assertNull(nextStarted());
    }

    @Test
    public void opensTheOrderCouponRedPacketTopicAndFriendsPosts() throws Exception {
        row("17106").performClick();
        assertEquals("13101", opened("com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity")
                .getStringExtra("orderId"));
        row("17107").performClick();
        // 17107 passes its type as an int extra; 0 is the default when the extra is absent, so 1
        // proves it was set.
        assertEquals(1, opened("com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity")
                .getIntExtra("type", 0));
        row("17114").performClick();
        assertEquals("13201", opened("com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity")
                .getStringExtra("productId"));
        row("17108").performClick();
        assertEquals("14101", opened("com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerListActivity")
                .getStringExtra("couponId"));
        row("17110").performClick();
        assertEquals("3711", opened("com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity")
                .getStringExtra("subjectId"));
        row("17111").performClick();
        // The posts list gets its key in the "id" extra; launching it must show a post title
        // loaded from the server.
        Intent posts = opened("com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity");
        assertEquals("2026-12-01", posts.getStringExtra("id"));
        Activity postsList = AppTestSupport.<Activity>launch(posts).get();
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(postsList).contains("周末小区跳蚤市场")));

        row("17109").performClick();
        // The red packet row opens the receive detail, which must show the summary of claims and
        // the amount of one claim.
        Activity receivers = AppTestSupport.<Activity>launch(
                opened("com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity")).get();
        assertTrue(waitFor(() -> AppTestSupport.visibleTexts(receivers).contains("4人领取了7.0元，还剩3.0元")));
        assertTrue(AppTestSupport.visibleTexts(receivers).contains("2.5元"));
    }

    @Test
    public void opensTheSendersProfileButNotAnAnonymousOne() throws Exception {
        row("17101").findViewById(R.id.message_avatar).performClick();
        assertEquals("13001", opened("com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity")
                .getStringExtra("userId"));
        // The avatar of message 17104 starts nothing, the anonymous case.
        row("17104").findViewById(R.id.message_avatar).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void startsAPrivateChatFromARecommendation() throws Exception {
        row("17112").findViewById(R.id.message_chat).performClick();
        // Starting the chat is asynchronous, so the intent is polled for; a one-element array
        // holds it because the lambda can only assign through an effectively final reference.
        Intent[] chat = new Intent[1];
        assertTrue(waitFor(() -> (chat[0] = nextStarted()) != null));
        assertEquals("com.dormevio.zhiyue.android.PRIVATE_CHAT", chat[0].getAction());
        assertEquals("王老板", chat[0].getStringExtra("userName"));
        assertEquals("13001", chat[0].getStringExtra("userId"));

        // Port 9 on loopback points the next chat request at an address with nothing serving it,
        // so that request fails.
        ZhiyueApplication.getInstance().getSharedPreferences("zhiyue_settings", 0).edit()
                .putString("server_url", "http://127.0.0.1:9/").commit();
        row("17112").findViewById(R.id.message_chat).performClick();
        // settle lets the failed request finish before checking that no chat was started.
        AppTestSupport.settle(1000);
        assertNull(nextStarted());
    }

    @Test
    public void repliesToACommentFromItsActionDialog() throws Exception {
        row("17102").performClick();
        android.app.AlertDialog actions = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Picking the first item of the comment's action dialog opens the reply bar with a hint
        // naming the comment's author and selects row 1, the replied-to message.
        org.robolectric.Shadows.shadowOf(actions).clickOnItem(0);
        TextView input = center.findViewById(R.id.text);
        assertEquals(View.VISIBLE, center.findViewById(R.id.start_comment).getVisibility());
        assertEquals("回复 Anna：", input.getHint().toString());
        assertEquals(1, list(R.id.message_list_all).getSelectedItemPosition());

        input.setText("谢谢支持");
        center.findViewById(R.id.message_reply_send).performClick();
        // The reply bar hides once the send is done; the reply is then looked up on the server
        // under the parent comment id.
        assertTrue(waitFor(() -> center.findViewById(R.id.start_comment).getVisibility() == View.GONE));
        assertTrue(AppTestSupport.send(server, "GET", "comments?parentCommentId=17102", null).contains("谢谢支持"));
    }
}
