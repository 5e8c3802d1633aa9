/*
 * Checks the list of buyers' orders that belongs to one group order. It is opened from group order
 * 13110 in the received orders, with rows found through OrderDetailAndPayTest.row. Each buyer
 * order becomes one row. The tests check what a row shows from the buyer's data, the shop's
 * confirm action, and the order id a row opens. The server is restarted per test, so emptying
 * order 13111's products stays local to one test.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

/** A group order's row opens its buyers' orders; the shop confirms the group there. */
@RunWith(RobolectricTestRunner.class)
public class OrderGroupProductOrderListTest {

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
     * Reads the text of a TextView inside a list row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheBuyersAndConfirmMovesTheGroupOn() throws Exception {
        OrderPlacedListActivity list = (OrderPlacedListActivity) OrderTestSupport.openFromMore("收到的订单");
        assertTrue(AppTestSupport.waitFor(() -> OrderDetailAndPayTest.row(list, "13110") != null));
        OrderDetailAndPayTest.row(list, "13110").findViewById(R.id.btn_group).performClick();
        Intent intent = AppTestSupport.nextStarted();
        // The group screen is started with the title extra "全部".
        assertEquals("全部", intent.getStringExtra("title"));
        OrderGroupProductOrderListActivity group = (OrderGroupProductOrderListActivity) AppTestSupport.launch(intent).get();
        ListView rows = group.findViewById(R.id.group_order_list);
        // Group 13110 has two buyer orders, so the wait requires two rows.
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));

        View li = rows.getAdapter().getView(0, null, rows);
        // Li's row shows the name with a colon, the buyer's note and a count of x2, and its call
        // layout is visible.
        assertEquals("Li:", text(li, R.id.text_customer_name));
        assertEquals("no onion", text(li, R.id.text_customer_content));
        assertEquals("x2", text(li, R.id.text_product_count));
        assertEquals(View.VISIBLE, li.findViewById(R.id.lay_call_custmer).getVisibility());
        View wu = rows.getAdapter().getView(1, null, rows);
        assertEquals("Wu", text(wu, R.id.text_customer_name));
        // Wu's row shows the name without a colon. Its call layout is INVISIBLE, so it keeps its
        // space, unlike GONE.
        assertEquals(View.INVISIBLE, wu.findViewById(R.id.lay_call_custmer).getVisibility());

        group.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "订单已处理".equals(ShadowToast.getTextOfLatestToast())));
        // The row view was built before confirm and still opens Li's own order 13111.
        li.performClick();
        assertEquals("13111", AppTestSupport.nextStarted().getStringExtra("orderId"));
    }

    @Test
    public void aBuyersOrderWithoutProductsShowsItsRowWithoutACount() throws Exception {
        // Empties buyer order 13111's products before the list opens. The row still appears, and
        // its count text is empty rather than a number.
        AppTestSupport.send(server, "PUT", "orders/13111", "{\"products\":[]}");
        OrderPlacedListActivity list = (OrderPlacedListActivity) OrderTestSupport.openFromMore("收到的订单");
        assertTrue(AppTestSupport.waitFor(() -> OrderDetailAndPayTest.row(list, "13110") != null));
        OrderDetailAndPayTest.row(list, "13110").findViewById(R.id.btn_group).performClick();
        OrderGroupProductOrderListActivity group = (OrderGroupProductOrderListActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        ListView rows = group.findViewById(R.id.group_order_list);
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
        View li = rows.getAdapter().getView(0, null, rows);
        assertEquals("Li:", text(li, R.id.text_customer_name));
        assertEquals("", text(li, R.id.text_product_count));
    }
}
