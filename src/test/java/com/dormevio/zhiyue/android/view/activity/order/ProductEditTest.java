/*
 * Tests a product's edit form, reached from item 13201's preview through its product list, and the
 * pay-mode screen the form can open, against a local server restarted for every test. The edit
 * helper picks a product by its position in the list and opens its form. Tests check refusals
 * shown as toasts or dialogs, dates written as picked, and what the server stores after saving.
 * The pay-mode tests start that screen directly with fixed arguments and read the item back from
 * the server.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountPayModeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A product's form, opened by the edit option of its row in the item's products. */
@RunWith(RobolectricTestRunner.class)
public class ProductEditTest {

    /**
     * Restarted per test; the two pay-mode tests change or stop it.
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

    /** The form of the product at position (of the newest first list). */
    static OrderProductDetailEditActivity edit(int position) throws Exception {
        // Always the first item's preview, so every product here belongs to item 13201.
        OrderListPreviewActivity preview = OrderListPreviewTest.preview(0);
        preview.findViewById(R.id.btn_products).performClick();
        ShopProductListActivity products = (ShopProductListActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        ListView list = products.findViewById(R.id.product_list);
        // The item has three products loaded from the server.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 3));
        // Marked as expanded before its row is built, so the row is built for the expanded
        // product.
        products.expandedProduct = products.productList.get(position);
        list.getAdapter().getView(position, null, list).findViewById(R.id.text_product_edit).performClick();
        return (OrderProductDetailEditActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
    }

    @Test
    public void aGroupProductWithoutPicturesIsRefusedItsDatesAreWrittenAsPicked() throws Exception {
        OrderProductDetailEditActivity form = edit(1);
        form.findViewById(R.id.btn_submit).performClick();
        // Position 1 is a group product with no pictures, so submitting is refused.
        assertEquals("请至少添加一张商品图片", ShadowToast.getTextOfLatestToast());
        TextView start = form.findViewById(R.id.text_group_start);
        start.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the field reads "2024-03-05".
        picker.updateDate(2024, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued main-looper tasks so the picked date reaches the field.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("2024-03-05", start.getText().toString());
    }

    @Test
    public void aChangedProductIsSavedAndTheFormCloses() throws Exception {
        // Position 2 is product 13301, named "豆浆" on the server.
        OrderProductDetailEditActivity form = edit(2);
        assertEquals("豆浆", form.nameEdit.getText().toString());
        form.nameEdit.setText("现磨豆浆");
        form.findViewById(R.id.btn_submit).performClick();
        // A successful save closes the form, and the new name is on the server.
        assertTrue(AppTestSupport.waitFor(form::isFinishing));
        assertTrue(AppTestSupport.send(server, "GET", "orderProducts/13301", null).contains("现磨豆浆"));
    }

    @Test
    public void aRushSaleWithoutOnlinePayAsksToTurnItOn() throws Exception {
        OrderProductDetailEditActivity form = edit(2);
        // Lets the form's loading settle before the checkbox is used.
        AppTestSupport.settle(200);
        form.rushCheckBox.performClick();
        // Without online pay the rush sale box stays unticked and a dialog asks to turn online pay
        // on.
        assertFalse(form.rushCheckBox.isChecked());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-slot array lets the lambda keep the intent it took, since nextStarted returns each
        // started intent once.
        android.content.Intent[] opened = new android.content.Intent[1];
        assertTrue(AppTestSupport.waitFor(() -> (opened[0] = AppTestSupport.nextStarted()) != null));
        assertEquals(ShopAccountPayModeActivity.class.getName(), opened[0].getComponent().getClassName());
        // Accepting leads to the pay-mode screen with accountBound set.
        assertTrue(opened[0].getBooleanExtra("accountBound", false));
    }

    @Test
    public void thePayModeScreenClosesWhenTheItemFailsToLoad() throws Exception {
        OrderProductDetailEditActivity form = edit(2);
        server.stop();
        ShopAccountPayModeActivity.start(form, "13201", false, "0", true, 5);
        ShopAccountPayModeActivity modes = (ShopAccountPayModeActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // With the server stopped the item fails to load and the pay-mode screen closes itself.
        assertTrue(AppTestSupport.waitFor(modes::isFinishing));
    }

    @Test
    public void thePayModeScreenKeepsTheItemsCashAndSavesOnlinePay() throws Exception {
        // Cash is turned on for the item first, so the screen must show it ticked on load.
        AppTestSupport.send(server, "PUT", "orderItems/13201", "{\"canCash\":true}");
        ShopAccountPayModeActivity.start(edit(2), "13201", false, "0", true, 5);
        ShopAccountPayModeActivity modes = (ShopAccountPayModeActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        android.widget.CheckBox cash = modes.findViewById(R.id.check_pay_cash);
        assertTrue(AppTestSupport.waitFor(cash::isChecked));
        modes.findViewById(R.id.check_pay_online).performClick();
        modes.findViewById(R.id.btn_save).performClick();
        assertTrue(AppTestSupport.waitFor(modes::isFinishing));
        // Saving returns RESULT_OK, and the item keeps cash while gaining online pay.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(modes).getResultCode());
        String item = AppTestSupport.send(server, "GET", "orderItems/13201", null);
        assertTrue(item.contains("\"canPay\":true") && item.contains("\"canCash\":true"));
    }
}
