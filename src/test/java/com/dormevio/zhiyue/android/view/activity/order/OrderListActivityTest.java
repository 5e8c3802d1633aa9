/*
 * Checks the shop owner's item list, which setUp opens from the More screen's shop entry on a
 * fresh server. One test covers the paging of the LoadMoreListView. The other covers the Intents
 * that a row click and the new button start.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop owner's item list: pages, the item a row opens, the blank form of the new button. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    StubServer server;
    OrderListActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        activity = (OrderListActivity) OrderTestSupport.openFromMore("我的店铺");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheFirstPageThenAppendsTheSecondAtTheEnd() throws Exception {
        LoadMoreListView listView = activity.findViewById(com.dormevio.zhiyue.android.R.id.order_item_list);
        ListView list = listView.getListView();
        // The first page shows ten items and isAllDataLoaded is still false. loadMore appends the
        // remaining two, for twelve, and then reports everything loaded.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 10));
        assertFalse(listView.isAllDataLoaded());
        listView.loadMore();
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 12));
        assertTrue(listView.isAllDataLoaded());
    }

    @Test
    public void aRowOpensItsLoadedItemAndNewOpensABlankForm() {
        ListView list = ((LoadMoreListView) activity.findViewById(com.dormevio.zhiyue.android.R.id.order_item_list))
                .getListView();
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 10));
        // Position 1 holds item 13202, after 13201 at position 0.
        list.getAdapter().getView(1, null, list).performClick();
        Intent[] opened = new Intent[1];
        // The preview starts after the click, so waitFor keeps asking until an Intent is recorded.
        assertTrue(AppTestSupport.waitFor(() -> (opened[0] = AppTestSupport.nextStarted()) != null));
        assertEquals(OrderListPreviewActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("13202", opened[0].getStringExtra("orderItemId"));

        activity.findViewById(com.dormevio.zhiyue.android.R.id.btn_new).performClick();
        Intent blank = AppTestSupport.nextStarted();
        assertEquals(OrderDetailEditActivity.class.getName(), blank.getComponent().getClassName());
        // A new item's form is started without an itemId.
        assertEquals(null, blank.getStringExtra("itemId"));
    }
}
