/*
 * Checks a shop clip end to end: a clip posted to the stub server is picked from the fixed
 * navigation footer, its page lists order items through OrderItemAdapter, and its header button
 * leads a visitor through sign in to the order item editor. The login's result is handed back to
 * the page by hand, since Robolectric does not pass results between activities by itself.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A shop clip (sub type ORDER) picked from the footer's collection lists its order items as shop rows, and
 * its header button has a visitor sign in, then opens the order item editor.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubPageTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theShopClipListsItsOrderItemsAndItsButtonEditsOneAfterSignIn() throws Exception {
        // The clip is posted with sub 1 and columnType 1, then the app's resources are reloaded so
        // the navigation picks it up.
        AppTestSupport.send(server, "POST", "clips", "{\"id\":\"13401\",\"name\":\"店铺\",\"appId\":\"1001\","
                + "\"columnType\":1,\"sub\":1,\"template\":\"1\",\"fix\":false}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        // setup runs the footer screen through its full start so its footer can be clicked.
        FixNavActivity fixNav = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        ((ViewGroup) fixNav.findViewById(R.id.nav_fix_footer)).getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        // The footer's third child opens a choice dialog, and its fifth item starts the page
        // launched here.
        Activity page = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        ListView list = page.findViewById(R.id.main_feed_list);
        // Two rows load; row 1 must show the shop's title.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2));
        assertTrue(list.getAdapter() instanceof OrderItemAdapter);
        assertEquals("东门水果店", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.text_shop_title))
                .getText().toString());
        page.findViewById(R.id.btn_header_post_order).performClick();
        // A visitor's tap starts the login for a result rather than the editor.
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        VipLoginActivity form = AppTestSupport.<VipLoginActivity>launch(login).get();
        // AppTestSupport.signIn fills the form under login_root with the phone number; the form
        // finishes once sign in succeeds.
        AppTestSupport.signIn(form.findViewById(R.id.login_root), "13800000001");
        assertTrue(AppTestSupport.waitFor(form::isFinishing));
        // The page gets the login's result code with no data; only then does it start the editor.
        shadowOf(page).receiveResult(login, shadowOf(form).getResultCode(), null);
        assertEquals(OrderDetailEditActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
