/*
 * Tests the member's service centre, opened from the service home's "我的" entry. setUp turns footer
 * clip 2003 into a service home, and open signs in the given member and reaches the centre's
 * fragment through tab 3. A member who owns a provider gets working entries for the provider's
 * collections and received orders, and taking an order is checked on the server. A member without
 * a provider sees a failure toast, and their entries start nothing.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceCollectionsActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderListActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServicePersonCenterActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The member's service centre, from the service home page's "我的服务". */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // the main screen's 邻居 footer tab, turned into a service home clip
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":27}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Must run after setUp's clip change so that tab 3 holds the service home. The fragment it
     * returns sits in fl_service_center.
     */
    private PersonCenterFragment open(String userId) throws Exception {
        AppTestSupport.signedInBefore(userId);
        AppTestSupport.tab(3).findViewById(R.id.sp_home_mine).performClick();
        ServicePersonCenterActivity center = (ServicePersonCenterActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        return (PersonCenterFragment) center.getSupportFragmentManager().findFragmentById(R.id.fl_service_center);
    }

    @Test
    public void aProvidersEntriesOpenItsCollectionsAndReceivedOrders() throws Exception {
        PersonCenterFragment fragment = open("15501");
        // The collections entry gets its click listener only after the provider has loaded, so the
        // test waits for the listener before clicking.
        assertTrue(AppTestSupport.waitFor(() -> fragment.collectionsView.hasOnClickListeners()));
        fragment.collectionsView.performClick();
        Intent collections = AppTestSupport.nextStarted();
        // Member 15501's provider id is 15001, and the collections list holds exactly one service.
        assertEquals("15001", collections.getStringExtra(ServiceCollectionsActivity.EXTRA_PROVIDER_ID));
        Activity list = AppTestSupport.launch(collections).get();
        assertTrue(AppTestSupport.waitFor(() -> ((ListView) list.findViewById(R.id.lv_service_list)).getCount() == 1));

        fragment.getView().findViewById(R.id.tv_pc_received_orders).performClick();
        Intent orders = AppTestSupport.nextStarted();
        // The received-orders entry passes its list type as this string extra.
        assertEquals("order_service_type_my_order_receive", orders.getStringExtra(ServiceOrderListActivity.EXTRA_TYPE));
        Activity received = AppTestSupport.launch(orders).get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(received).contains("深度保洁 东区2号楼")));

        // A tap takes the order with the provider's shop token.
        ListView rows = received.findViewById(R.id.lv_service_list);
        // The row's view is built first so the item click has a view to report. Taking the order
        // succeeds with the toast 接单成功.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertTrue(AppTestSupport.waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast())));
        // Reads order 15801 back from the server: its status is accepted and its token is
        // "t-15501".
        JSONObject order = new JSONObject(AppTestSupport.send(server, "GET", "serviceOrders/15801", null));
        assertEquals("accepted", order.getString("status"));
        assertEquals("t-15501", order.getString("token"));
    }

    @Test
    public void aMemberWithoutAProviderIsToldAndGetsNoProviderEntries() throws Exception {
        // Creates member 15599 with no provider of their own.
        AppTestSupport.send(server, "POST", "users", "{\"id\":\"15599\",\"appId\":\"1001\",\"name\":\"新会员\"}");
        PersonCenterFragment fragment = open("15599");
        // Loading the provider fails, and the toast reads "获取失败:1".
        assertTrue(AppTestSupport.waitFor(() -> "获取失败:1".equals(ShadowToast.getTextOfLatestToast())));
        fragment.serviceListView.performClick();
        // The tap starts no activity, so nextStarted has nothing to return.
        assertNull(AppTestSupport.nextStarted());
    }
}
