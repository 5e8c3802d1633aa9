/*
 * Drives the order screens in Robolectric against a server started fresh for every test, so each
 * test begins from the same seeded orders. Tests find list rows by order id through row(), click
 * their buttons, and use AppTestSupport.waitFor to wait for asynchronous loads. They then check
 * the next started Intent, the latest dialog or toast, or the data the server now holds, read back
 * with AppTestSupport.send. buyerOrders and typeAndConfirm are shared steps, and
 * OrderGroupProductOrderListTest reuses row().
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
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

/** An order row opens the order's detail, where a refund can be made; an unpaid online order opens its pay screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailAndPayTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test means edits made here (PUT, refund, appeal) never reach another
        // test.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server started in setUp is always
        // stopped.
        server.stop();
    }

    /**
     * Returns a fresh view for the row whose order has the given id, or null while no such order
     * is loaded. waitFor polls that null. It assumes adapter position i and
     * activity.adapter.orders index i hold the same order.
     */
    static View row(OrderPlacedListActivity activity, String orderId) {
        ListView list = activity.pullToRefreshList.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (orderId.equals(activity.adapter.orders.get(i).getOrderId())) {
                // A null convertView makes the adapter build a new view, so the result shows
                // current data. After any reload the tests call row() again instead of keeping an
                // old view.
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    @Test
    public void detailShowsTheOrderReloadsOnPullAndRefunds() throws Exception {
        // The single-argument openFromMore opens the More-screen entry with that label.
        OrderPlacedListActivity list = (OrderPlacedListActivity) OrderTestSupport.openFromMore("收到的订单");
        assertTrue(AppTestSupport.waitFor(() -> row(list, "13103") != null));
        row(list, "13103").findViewById(R.id.btn_detail).performClick();
        // Under Robolectric the click only records the Intent; launch builds the detail activity
        // from it, and get() returns that activity.
        OrderPlacedDetailActivity detail = (OrderPlacedDetailActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        TextView text = detail.findViewById(R.id.text_order_detail);
        // The detail text is filled only after the order loads, hence the wait.
        assertTrue(AppTestSupport.waitFor(() -> text.getText().toString().contains("赵敏")));
        assertTrue(text.getText().toString().contains("豆浆 x2"));

        // The buyer name is changed on the server first. The text can then contain the new name
        // only if the pull refresh fetched the order again.
        AppTestSupport.send(server, "PUT", "orders/13103", "{\"data\":{\"name\":\"赵敏敏\"}}");
        detail.refreshView.refresh();
        assertTrue(AppTestSupport.waitFor(() -> text.getText().toString().contains("赵敏敏")));

        // Refunding needs the confirm dialog's positive button. Success shows the toast and hides
        // the refund button.
        detail.findViewById(R.id.btn_refund).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppTestSupport.waitFor(() -> detail.findViewById(R.id.btn_refund).getVisibility() == View.GONE));
    }

    /** The buyer's own orders (list type 1), from the More screen's orders row (a type-17 clip), on the status tab at position. */
    static OrderPlacedListActivity buyerOrders(int position) throws Exception {
        // Opens the orders row by its ids, label and clip type, then checks that the list came up
        // in buyer mode.
        OrderPlacedListActivity list = (OrderPlacedListActivity) OrderTestSupport.openFromMore("5001", "2017", "我的订单", 17);
        assertEquals(1, list.type);
        ((ViewGroup) list.findViewById(R.id.lay_tag)).getChildAt(position * 2).performClick();
        return list;
    }

    /**
     * Enters phone into the first child of the latest dialog's custom view and presses OK. It
     * relies on the dialog just opened being the latest and on its input being that first child.
     */
    static void typeAndConfirm(String phone) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(phone);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void memberDialogSavesThePhoneAndReloadsTheTitleOpensTheItemDetailReturnsOk() throws Exception {
        OrderPlacedListActivity list = (OrderPlacedListActivity) OrderTestSupport.openFromMore("收到的订单");
        assertTrue(AppTestSupport.waitFor(() -> row(list, "13102") != null));
        // The counter is read before the click so the wait below can require exactly one reload
        // after the phone is saved.
        int before = list.updateCount;
        row(list, "13102").findViewById(R.id.btn_vip).performClick();
        // Enters the phone into the member dialog that the button just opened.
        typeAndConfirm("13800000002");
        assertTrue(AppTestSupport.waitFor(() -> list.updateCount == before + 1));
        // Checks that the server stored the phone, not only that the list reloaded.
        assertTrue(AppTestSupport.send(server, "GET", "orders/13102", null).contains("13800000002"));
        // The reload replaced the list's data, so the row is looked up again before it is clicked.
        assertTrue(AppTestSupport.waitFor(() -> row(list, "13102") != null));

        row(list, "13102").findViewById(R.id.text_order_title).performClick();
        assertEquals(OrderPlacePreviewActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        row(list, "13102").findViewById(R.id.btn_detail).performClick();
        OrderPlacedDetailActivity detail = (OrderPlacedDetailActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // The member button on the detail screen appears only once the order has loaded.
        assertTrue(AppTestSupport.waitFor(() -> detail.findViewById(R.id.btn_vip).getVisibility() == View.VISIBLE));
        detail.findViewById(R.id.btn_vip).performClick();
        typeAndConfirm("13800000002");
        // On the detail screen, confirming the member dialog finishes the screen with RESULT_OK.
        // It does not reload anything.
        assertTrue(AppTestSupport.waitFor(detail::isFinishing));
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(detail).getResultCode());
    }

    @Test
    public void theProductImageOpensTheGroupsShareDialogWhoseShareSendsItsText() throws Exception {
        OrderPlacedListActivity list = (OrderPlacedListActivity) OrderTestSupport.openFromMore("收到的订单");
        assertTrue(AppTestSupport.waitFor(() -> row(list, "13110") != null));
        row(list, "13110").findViewById(R.id.iv_product_image).performClick();
        // The share dialog appears asynchronously, so the wait checks both that it is an
        // AlertDialog and that it is showing.
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        share.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted main-thread work so the share Intent has been started before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent chooser = AppTestSupport.nextStarted();
        // The started Intent is a chooser, and the actual send Intent travels inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("一起拼豆浆 http://share.example/13110", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void payOpensThePayScreenWithTheProductIdsAndLeavingAsksFirst() throws Exception {
        // Tab 0 holds the unpaid online order 13101, the only kind whose pay button is visible.
        OrderPlacedListActivity list = buyerOrders(0);
        assertTrue(AppTestSupport.waitFor(() -> row(list, "13101") != null));
        assertEquals(View.VISIBLE, row(list, "13101").findViewById(R.id.btn_pay).getVisibility());
        row(list, "13101").findViewById(R.id.btn_pay).performClick();
        Intent intent = AppTestSupport.nextStarted();
        // Each product id gets a leading ';'. Products 12 and 34 therefore give ";12;34".
        assertEquals(";12;34", intent.getStringExtra("productIds"));

        OrderPayActivity pay = (OrderPayActivity) AppTestSupport.launch(intent).get();
        // Back first asks for confirmation. Declining keeps the pay screen open, and only the
        // positive button finishes it.
        pay.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(!pay.isFinishing());
        pay.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aBlankAppealIsRefusedAndATextOneIsSent() throws Exception {
        OrderPlacedListActivity list = buyerOrders(3);
        assertTrue(AppTestSupport.waitFor(() -> row(list, "13106") != null));
        row(list, "13106").findViewById(R.id.btn_appeal).performClick();
        OrderCustomerAppealActivity appeal = (OrderCustomerAppealActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        View submit = appeal.findViewById(R.id.btn_appeal_submit);
        assertTrue(AppTestSupport.waitFor(() -> submit.getVisibility() == View.VISIBLE));
        ((TextView) appeal.findViewById(R.id.edit_appeal)).setText("   ");
        submit.performClick();
        assertEquals("申诉内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.send(server, "GET", "appeals", null).contains("\"items\":[]"));

        ((TextView) appeal.findViewById(R.id.edit_appeal)).setText(" 没收到货 ");
        submit.performClick();
        assertTrue(AppTestSupport.waitFor(appeal::isFinishing));
        assertTrue(AppTestSupport.send(server, "GET", "appeals?orderId=13106", null).contains("\"text\":\"没收到货\""));
    }

    @Test
    public void commentOpensTheSingleProductsReviewOrTheProductList() throws Exception {
        // Tab 2 holds 13107, which has a single product, and 13108, which has several.
        OrderPlacedListActivity list = buyerOrders(2);
        assertTrue(AppTestSupport.waitFor(() -> row(list, "13107") != null && row(list, "13108") != null));
        row(list, "13107").findViewById(R.id.btn_comment).performClick();
        // A one-slot array lets the lambda keep the Intent that waitFor finally sees.
        Intent[] opened = new Intent[1];
        assertTrue(AppTestSupport.waitFor(() -> (opened[0] = AppTestSupport.nextStarted()) != null));
        ProductCommentCustomerActivity editor = (ProductCommentCustomerActivity) AppTestSupport.launch(opened[0]).get();
        // With a single product, the button opens the editor prefilled with the existing review.
        assertEquals("豆浆很香", ((TextView) editor.findViewById(R.id.edit_review)).getText().toString());

        // With several products, the button opens a product list instead of the editor.
        row(list, "13108").findViewById(R.id.btn_comment).performClick();
        OrderProductCommentListActivity products = (OrderProductCommentListActivity) AppTestSupport
                .launch(AppTestSupport.nextStarted()).get();
        android.widget.ListView rows = products.findViewById(R.id.product_list);
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        // Row 1 already has a review, so its review button is shown.
        assertEquals(View.VISIBLE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.btn_product_review).getVisibility());
        // Row 0's comment button opens an editor with no review extra, that is, a blank one.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_product_comment).performClick();
        Intent blank = AppTestSupport.nextStarted();
        assertEquals(ProductCommentCustomerActivity.class.getName(), blank.getComponent().getClassName());
        assertEquals(null, blank.getStringExtra("review"));
    }
}
