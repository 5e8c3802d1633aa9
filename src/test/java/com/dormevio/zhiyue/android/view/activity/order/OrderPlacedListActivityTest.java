/*
 * Tests the shop's received-orders screen, reached from the More screen and filled from the local
 * server with six seeded orders. Helpers find a row by order id and a status tab by its index in
 * the tab bar. Row buttons accept, refund, close or contact an order; each change is checked both
 * in the reloaded list and in the order's status on the server. Stopping the server makes a
 * request fail, so a test can see how the screen recovers.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The shop's received orders: status tabs, paging and the row buttons that move an order along. */
@RunWith(RobolectricTestRunner.class)
public class OrderPlacedListActivityTest {

    StubServer server;
    OrderPlacedListActivity activity;
    /**
     * The list inside the pull-to-refresh view; its adapter holds the loaded orders.
     */
    ListView list;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        activity = (OrderPlacedListActivity) OrderTestSupport.openFromMore("收到的订单");
        list = activity.pullToRefreshList.getListView();
        // Every test starts with all six seeded orders loaded on the first tab.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 6));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds each row fresh and matches it by the adapter's orders list at the same position;
     * returns null when the id is not loaded, for example mid-reload.
     */
    View row(String orderId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (orderId.equals(activity.adapter.orders.get(i).getOrderId())) {
                return row;
            }
        }
        return null;
    }

    View tab(int index) {
        ViewGroup tags = activity.findViewById(R.id.lay_tag);
        // Tabs sit at every second child of the bar, so tab n is child 2n.
        return tags.getChildAt(index * 2);
    }

    @Test
    public void badgesAndATabPickReloadTheList() {
        activity.tabs.setBadgeNum(Collections.singletonMap("201", "120"));
        // A badge above 99 is capped: 120 shows as "99+".
        assertEquals("99+", ((TextView) tab(1).findViewById(R.id.cue_number)).getText().toString());
        assertEquals(View.VISIBLE, tab(1).findViewById(R.id.cue_number).getVisibility());

        tab(3).performClick();
        assertEquals(View.VISIBLE, tab(3).findViewById(R.id.border).getVisibility());
        assertEquals(View.INVISIBLE, tab(0).findViewById(R.id.border).getVisibility());
        // Picking a tab reloads the list with that status only, here one order, 13103.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals("13103", activity.adapter.orders.get(0).getOrderId());
    }

    @Test
    public void acceptingAnUndealtOrderMovesItToProcessing() throws Exception {
        row("13101").findViewById(R.id.btn_accept).performClick();
        // While the accept request runs, the header shows progress.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header_progress).getVisibility());
        // The list reloads after accepting, so the test waits for all six to be back and the
        // accept button gone from 13101's row.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 6 && row("13101") != null
                && row("13101").findViewById(R.id.btn_accept).getVisibility() == View.GONE));
        assertEquals("处理中", ((TextView) row("13101").findViewById(R.id.text_order_state)).getText().toString());
        // Accepted orders are stored with status 201.
        assertTrue(AppTestSupport.send(server, "GET", "orders/13101", null).contains("\"status\":201"));
    }

    @Test
    public void aFailedAcceptShowsTheErrorAndEnablesTheButtonAgain() {
        View accept = row("13101").findViewById(R.id.btn_accept);
        server.stop();
        accept.performClick();
        // The button is disabled while the request runs and enabled again when it fails.
        assertFalse(accept.isEnabled());
        assertTrue(AppTestSupport.waitFor(accept::isEnabled));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("操作失败"));
    }

    @Test
    public void refundingAfterTheConfirmShowsRefundSuccessAndReloads() throws Exception {
        row("13103").findViewById(R.id.btn_refund).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 6 && row("13103") != null
                && row("13103").findViewById(R.id.btn_refund).getVisibility() == View.GONE));
        // A refunded order is stored with status 203.
        assertTrue(AppTestSupport.send(server, "GET", "orders/13103", null).contains("\"status\":203"));
    }

    @Test
    public void closingAProcessingOrderAfterTheConfirmClosesIt() throws Exception {
        row("13102").findViewById(R.id.btn_close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String closed = activity.getString(R.string.order_status_close);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 6 && row("13102") != null
                && closed.contentEquals(((TextView) row("13102").findViewById(R.id.text_order_state)).getText())));
        // Closing stores the same status 203 as a refund.
        assertTrue(AppTestSupport.send(server, "GET", "orders/13102", null).contains("\"status\":203"));
    }

    @Test
    public void contactOffersCallAndMessageAndTheCallDialsTheShop() {
        row("13101").findViewById(R.id.btn_contact).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Contact offers two choices, calling first.
        assertEquals(2, choice.getListView().getAdapter().getCount());
        assertEquals("打电话", choice.getListView().getAdapter().getItem(0).toString());
        org.robolectric.Shadows.shadowOf(choice).clickOnItem(0);
        Intent dial = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Calling opens the dialer with the shop's number, without placing the call.
        assertEquals("tel:5550100", dial.getData().toString());
    }
}
