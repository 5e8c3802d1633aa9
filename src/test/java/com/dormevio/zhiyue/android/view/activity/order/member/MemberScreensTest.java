/*
 * Robolectric tests that drive the shop's member screens against a stub server. Each test gets a
 * server of its own, started before it and stopped after it. The helpers reach each screen the way
 * a user would: they click, take the intent that was started next, and launch it. openMemberList
 * runs from the More screen through the item preview and the member portal, and openNotice
 * continues one step past it. login switches the signed-in user partway through a test, so the
 * same row or button can be checked first for another user and then for the user it concerns. The
 * assertions read shown text, toasts, started intents and what the server holds afterwards.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCheckScreenTest;
import com.dormevio.zhiyue.android.view.activity.order.OrderTestSupport;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop's member pages: the owner's portal, list and notice, the customer's join and leave. */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {

    /**
     * Assigned in setUp and stopped in tearDown; tests also pass it to AppTestSupport.send to seed
     * data or to read stored data back.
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

    /**
     * Both steps are needed: the id is saved first and then the user model is reloaded. The tests
     * expect screens to act as the new user right after this call, as the message button and the
     * join dialog show.
     */
    static void login(String userId) throws Exception {
        ZhiyueApplication.getInstance().getAppSettings().saveUserId(userId);
        ZhiyueApplication.getInstance().getZhiyueModel().loadUser();
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView inside the given view;
     * other kinds fail with a ClassCastException.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The owner's item list (the More screen's 我的店铺), the item's preview, its member entry, then the list. */
    MemberListActivity openMemberList() throws Exception {
        // Signs in as the shop owner 14301 through the More screen and waits until the owner's
        // item list holds exactly its one item.
        ListView items = ((LoadMoreListView) OrderTestSupport.openFromMore("14301", null, "我的店铺", 0)
                .findViewById(R.id.order_item_list)).getListView();
        assertTrue(AppTestSupport.waitFor(() -> items.getAdapter().getCount() == 1));
        items.getAdapter().getView(0, null, items).performClick();
        // Lets the click's work settle before nextStarted is read, so the preview's intent is the
        // one taken.
        assertTrue(AppTestSupport.settle(1000));
        Activity preview = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // The preview fills in after it is launched, so this waits for the shop's title and does
        // not read the layout's initial text.
        assertTrue(AppTestSupport.waitFor(() -> text(preview.getWindow().getDecorView(), R.id.text_item_title)
                .equals("东门便利店")));
        preview.findViewById(R.id.btn_member_manage).performClick();
        MemberManagePortalActivity activity = (MemberManagePortalActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        assertEquals("会员功能已开启", text(activity.getWindow().getDecorView(), R.id.text_member_state));
        // The second function's intent is only inspected, never launched: it carries mode 2 and
        // the discount text "9折".
        activity.findViewById(R.id.btn_second_function).performClick();
        Intent function = AppTestSupport.nextStarted();
        assertEquals(2, function.getIntExtra("mode", 0));
        assertEquals("9折", function.getStringExtra("desc"));
        activity.findViewById(R.id.btn_member_list).performClick();
        return (MemberListActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
    }

    @Test
    public void memberListShowsMembersAndMessagesOthersButNotYourself() throws Exception {
        MemberListActivity activity = openMemberList();
        ListView list = ((LoadMoreListView) activity.findViewById(R.id.list_member)).getListView();
        // The seeded shop has one member, 张三, whose row shows the join date.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张三", text(row, R.id.member_name));
        assertEquals("2026-01-01 加入", text(row, R.id.member_status));
        row.findViewById(R.id.btn_member_msg).performClick();
        // Messaging another member starts a screen with that member's id, 14302.
        assertEquals("14302", AppTestSupport.nextStarted().getStringExtra("userId"));
        // Signs in as that same member. The same row's message button must now refuse with a toast
        // and start nothing, which is why nextStarted returns null.
        login("14302");
        row.findViewById(R.id.btn_member_msg).performClick();
        assertEquals("不能给自己发私信", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppTestSupport.nextStarted());
        // The member info entry still opens the profile even when the member is the signed-in
        // user.
        row.findViewById(R.id.info_member).performClick();
        assertEquals("14302", AppTestSupport.nextStarted().getStringExtra("userId"));
    }

    @Test
    public void aPageOfMembersThatFailedIsAskedForAgain() throws Exception {
        // One seeded member plus these 20 gives 21 in all. The first page shows 20, so the 21st
        // can only arrive with the next page. User ids run from "1460" to "14619".
        for (int i = 0; i < 20; i++) {
            AppTestSupport.send(server, "POST", "shopMembers", "{\"groupId\":\"14201\",\"userId\":\"146" + i
                    + "\",\"name\":\"会员" + i + "\",\"time\":1767268800000}");
        }
        LoadMoreListView members = openMemberList().findViewById(R.id.list_member);
        assertTrue(AppTestSupport.waitFor(() -> members.getListView().getAdapter().getCount() == 20));
        // Points the server URL at port 9 on the local host, so the next page request fails and
        // the list shows a toast.
        android.content.SharedPreferences settings = ZhiyueApplication.getInstance().getSharedPreferences("zhiyue_settings", 0);
        settings.edit().putString("server_url", "http://127.0.0.1:9/").commit();
        members.loadMore();
        assertTrue(AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
        // With the real URL back, a second loadMore must fetch the page that failed and reach 21
        // rows, not skip past it.
        settings.edit().putString("server_url", server.getBaseUrl()).commit();
        members.loadMore();
        assertTrue(AppTestSupport.waitFor(() -> members.getListView().getAdapter().getCount() == 21));
    }

    /** The member list's notice button: the notice form. */
    MemberGroupNoticeActivity openNotice() throws Exception {
        openMemberList().findViewById(R.id.btn_notice).performClick();
        return (MemberGroupNoticeActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
    }

    @Test
    public void postingANoticeSaysPostedAndCloses() throws Exception {
        MemberGroupNoticeActivity activity = openNotice();
        // Posting with an empty notice is refused with a toast and leaves the screen open.
        activity.findViewById(R.id.btn_post).performClick();
        assertEquals("请输入通知内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_notice)).setText("周六店庆");
        activity.findViewById(R.id.btn_post).performClick();
        // While the post is under way the button stops being clickable, so a second tap cannot
        // send the notice twice.
        assertFalse(activity.findViewById(R.id.btn_post).isClickable());
        assertTrue(AppTestSupport.waitFor(activity::isFinishing));
        assertEquals("通知已发布", ShadowToast.getTextOfLatestToast());
        // Reads the shop's notices back from the server to show the text was really stored, not
        // only acknowledged by the toast.
        assertTrue(AppTestSupport.send(server, "GET", "groupNotices?groupId=14201", null).contains("周六店庆"));
    }

    @Test
    public void leavingWithAnUnsentNoticeAsksToPostIt() throws Exception {
        MemberGroupNoticeActivity activity = openNotice();
        ((EditText) activity.findViewById(R.id.edit_notice)).setText("周日休息");
        // Going back with text still in the box raises a dialog; its positive button posts the
        // notice and then closes the screen.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(activity::isFinishing));
        assertTrue(AppTestSupport.send(server, "GET", "groupNotices?groupId=14201", null).contains("周日休息"));
    }

    @Test
    public void joiningAsksAVisitorToLogInThenAppliesAndLeaving() throws Exception {
        // The coupon from the start, its shop page, the shop's member row.
        CouponCheckScreenTest.openCoupon(server).findViewById(R.id.lay_order_item).performClick();
        Activity shop = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // The member coupon row appears only once the shop page has loaded, so this wait orders
        // the click below after the load.
        assertTrue(AppTestSupport.waitFor(() -> shop.findViewById(R.id.lay_member_coupon).getVisibility() == View.VISIBLE));
        shop.findViewById(R.id.lay_member).performClick();
        MemberFunctionViewActivity activity = (MemberFunctionViewActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        activity.findViewById(R.id.btn_join).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // No user is signed in yet, so confirming the join starts a screen for a result with
        // request code 9 instead of joining.
        assertEquals(9, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Once 5001 is signed in, the same confirm joins the shop. The leave button and the member
        // text show it, and the server lists the user's name 李明.
        login("5001");
        activity.findViewById(R.id.btn_join).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.btn_leave).getVisibility() == View.VISIBLE));
        assertEquals("您已是本店会员", text(activity.getWindow().getDecorView(), R.id.text_member_state));
        assertTrue(AppTestSupport.send(server, "GET", "shopMembers?groupId=14201&userId=5001", null).contains("李明"));

        // Leaving swaps the buttons back, and the server no longer lists 李明.
        activity.findViewById(R.id.btn_leave).performClick();
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.btn_join).getVisibility() == View.VISIBLE));
        assertFalse(AppTestSupport.send(server, "GET", "shopMembers?groupId=14201&userId=5001", null).contains("李明"));
    }
}
