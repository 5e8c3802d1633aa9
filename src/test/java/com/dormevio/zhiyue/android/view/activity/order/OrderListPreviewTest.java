/*
 * Checks the item preview opened from a row of the owner's item list: its entry buttons and
 * deleting the item. preview() is the shared way in, and OrderDetailPresenterTest uses it too. The
 * server is restarted per test, so deletions and saved settings are visible only to later steps of
 * the same test, such as a second preview(0).
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The owner's item preview, opened by a row of their item list: its entries and deleting the item. */
@RunWith(RobolectricTestRunner.class)
public class OrderListPreviewTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The item list's row at position, and the preview it opens once the item is shown. */
    static OrderListPreviewActivity preview(int position) throws Exception {
        OrderListActivity items = (OrderListActivity) OrderTestSupport.openFromMore("我的店铺");
        ListView list = ((LoadMoreListView) items.findViewById(R.id.order_item_list)).getListView();
        // Waits for the full first page of ten before clicking, so position is within range.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 10));
        list.getAdapter().getView(position, null, list).performClick();
        Intent[] opened = new Intent[1];
        assertTrue(AppTestSupport.waitFor(() -> (opened[0] = AppTestSupport.nextStarted()) != null));
        OrderListPreviewActivity preview = (OrderListPreviewActivity) AppTestSupport.launch(opened[0]).get();
        TextView title = preview.findViewById(R.id.text_item_title);
        // Returns only after the title text is non-empty, that is, once the item has loaded.
        assertTrue(AppTestSupport.waitFor(() -> title.getText().length() > 0));
        return preview;
    }

    @Test
    public void theDeliveryEntrysRedDotHidesForGoodAndEditOpensTheItem() throws Exception {
        OrderListPreviewActivity preview = preview(0);
        // The delivery entry shows a red dot until it is first opened. A later preview still has
        // it hidden, so the hiding is stored and not kept per screen.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_function_notice).getVisibility());
        preview.findViewById(R.id.btn_dispatching).performClick();
        assertEquals(View.GONE, preview.findViewById(R.id.iv_function_notice).getVisibility());
        Intent settings = AppTestSupport.nextStarted();
        assertEquals(DispatchingSettingActivity.class.getName(), settings.getComponent().getClassName());

        // Edit opens the form filled with the loaded item's title.
        preview.findViewById(R.id.btn_edit).performClick();
        OrderDetailEditActivity form = (OrderDetailEditActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        TextView title = form.findViewById(R.id.edit_item_title);
        assertTrue(AppTestSupport.waitFor(() -> "东门早餐店".equals(title.getText().toString())));

        OrderListPreviewActivity again = preview(0);
        assertEquals(View.GONE, again.findViewById(R.id.iv_function_notice).getVisibility());
    }

    @Test
    public void anItemWithoutBalanceGoesAtOnceOneWithBalanceShowsItsAccountFirst() throws Exception {
        // Item 13201 has no balance, so confirming the delete removes it at once, shows the toast
        // and finishes the preview.
        OrderListPreviewActivity first = preview(0);
        first.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(first::isFinishing));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.send(server, "GET", "orderItems?id=13201", null).contains("\"items\":[]"));

        // With 13201 gone, position 0 is now 13202. That item has a balance, so the delete first
        // shows the account and the amount 35.00.
        OrderListPreviewActivity second = preview(0);
        second.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] opened = new Intent[1];
        assertTrue(AppTestSupport.waitFor(() -> (opened[0] = AppTestSupport.nextStarted()) != null));
        OrderDeleteActivity delete = (OrderDeleteActivity) AppTestSupport.launch(opened[0]).get();
        assertEquals("6222020200007654321", ((TextView) delete.findViewById(R.id.text_account)).getText().toString());
        assertEquals("35.00", ((TextView) delete.findViewById(R.id.text_amount)).getText().toString());
        // The item is removed only when the delete screen is confirmed.
        delete.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppTestSupport.waitFor(delete::isFinishing));
        assertTrue(AppTestSupport.send(server, "GET", "orderItems?id=13202", null).contains("\"items\":[]"));
    }

    @Test
    public void thePaymentEntrySavesOnlinePayAndTheCouponEntryListsTheItemsCoupons() throws Exception {
        OrderListPreviewActivity preview = preview(0);
        preview.findViewById(R.id.btn_account_setting).performClick();
        com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountSettingActivity settings =
                (com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountSettingActivity) AppTestSupport
                        .launch(AppTestSupport.nextStarted()).get();
        // Ticking online pay and saving sets canPay to true on the item.
        settings.findViewById(R.id.check_pay_online).performClick();
        settings.findViewById(R.id.btn_save).performClick();
        assertTrue(AppTestSupport.waitFor(settings::isFinishing));
        assertTrue(AppTestSupport.send(server, "GET", "orderItems/13201", null).contains("\"canPay\":true"));

        // The coupon is added on the server before the coupon list opens. The list then shows just
        // that one.
        AppTestSupport.send(server, "POST", "coupons", "{\"itemId\":\"13201\",\"title\":\"早餐满20减5\"}");
        preview.findViewById(R.id.btn_coupons).performClick();
        ListView coupons = AppTestSupport.launch(AppTestSupport.nextStarted()).get().findViewById(R.id.coupon_list);
        assertTrue(AppTestSupport.waitFor(() -> coupons.getAdapter().getCount() == 1));
    }
}
