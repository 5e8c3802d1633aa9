/*
 * Checks which rows MoreActivity lists in its dt list and what each row opens, for a shop owner,
 * for a visitor, and for a visitor once shops are switched on. setUp adds two clips to the app, a
 * member-centre clip of column type 14 and a link clip of type 26 with a url, and these end every
 * list. openMore reloads the app resource before opening the screen, so it sees those clips and
 * any app or user change the test made first. rows reads each row's desc text, so a whole list can
 * be compared as a single string.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The "More" screen, opened from the main screen's side menu. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.send(server, "POST", "clips", "{\"id\":\"2101\",\"appId\":\"1001\",\"name\":\"会员中心\",\"columnType\":14}");
        AppTestSupport.send(server, "POST", "clips",
                "{\"id\":\"2102\",\"appId\":\"1001\",\"name\":\"社区官网\",\"columnType\":26,\"url\":\"http://127.0.0.1/site\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the main screen, its side menu and the menu's "more" row, as a user does. */
    private MoreActivity openMore() throws Exception {
        // The reload happens here rather than in setUp, so the app and user changes a test makes
        // before opening are included.
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        return (MoreActivity) AppTestSupport.moreScreen();
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built straight from the adapter, so no layout pass is needed.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.desc)).getText().toString());
        }
        return names;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void aShopOwnerSeesTheLocalEntriesThenTheClipsAndOpensThem() throws Exception {
        AppTestSupport.send(server, "PUT", "apps/1001", "{\"shopEnabled\":true}");
        // Shops are switched on for the app and user 5001 is given a shop. Saving the id and
        // loading the user signs them in before the screen opens.
        AppTestSupport.send(server, "PUT", "users/5001", "{\"shop\":1}");
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        ZhiyueApplication.getInstance().getAppSettings().saveUserId("5001");
        model.loadUser();
        MoreActivity more = openMore();
        ListView list = more.findViewById(R.id.dt);
        // Local entries come first, and the coupon-management, shop and received-orders rows
        // appear only for this shop owner. The app's clips follow in order.
        assertEquals("[草稿箱, 黑名单, 优惠券管理, 我的店铺, 收到的订单, 周末活动, 二手市场, 优惠券, 发布, 会员中心, 社区官网]",
                rows(list).toString());

        // Row 10, the link clip, starts a screen with its url.
        row(list, 10).performClick();
        assertEquals("http://127.0.0.1/site", AppTestSupport.nextStarted().getStringExtra("url"));
        // The block entry names 5001 on both sides, so the blacklist shows the signed-in member's
        // own name.
        AppTestSupport.send(server, "POST", "blocks", "{\"userId\":\"5001\",\"blockedId\":\"5001\"}");
        row(list, 1).performClick();
        Activity blocks = AppTestSupport.<Activity>launch(AppTestSupport.nextStarted()).get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(blocks).contains("李明")));
    }

    @Test
    public void anAnonymousVipRowAsksForLogin() throws Exception {
        MoreActivity more = openMore();
        ListView list = more.findViewById(R.id.dt);
        // A visitor without shops gets no shop rows. Row 6 is the member-centre clip, and for a
        // visitor it starts VipLoginActivity.
        assertEquals("[草稿箱, 黑名单, 周末活动, 二手市场, 优惠券, 发布, 会员中心, 社区官网]", rows(list).toString());
        row(list, 6).performClick();
        assertTrue(AppTestSupport.nextStarted().getComponent().getClassName().endsWith("VipLoginActivity"));

    }

    @Test
    public void withShopsOnAVisitorSeesOpenAShopAndItOpensTheShop() throws Exception {
        AppTestSupport.send(server, "PUT", "apps/1001", "{\"shopEnabled\":true}");
        MoreActivity more = openMore();
        ListView list = more.findViewById(R.id.dt);
        // With shops on, a visitor gets an open-a-shop row at index 2, and tapping it starts
        // OrderListActivity.
        assertEquals("[草稿箱, 黑名单, 开店, 收到的订单, 周末活动, 二手市场, 优惠券, 发布, 会员中心, 社区官网]", rows(list).toString());
        row(list, 2).performClick();
        assertTrue(AppTestSupport.nextStarted().getComponent().getClassName().endsWith("OrderListActivity"));
    }

    @Test
    public void theShortcutsOpenTheMessageCenterAndTheSettingsWhereAMemberLogsOut() throws Exception {
        AppTestSupport.signedInBefore("5001");
        MoreActivity more = openMore();
        // The messages shortcut starts VipMessageCenterActivity. Logging out in settings makes the
        // model's user anonymous and finishes the settings screen.
        more.findViewById(R.id.more_messages).performClick();
        assertTrue(AppTestSupport.nextStarted().getComponent().getClassName().endsWith("VipMessageCenterActivity"));
        more.findViewById(R.id.more_settings).performClick();
        Activity settings = AppTestSupport.<Activity>launch(AppTestSupport.nextStarted()).get();
        settings.findViewById(R.id.setting_logout).performClick();
        assertTrue(ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous());
        assertTrue(settings.isFinishing());
    }
}
