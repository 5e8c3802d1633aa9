/*
 * Drives the product list reached from an order preview against a stub server, then checks both
 * the views and the server's stored record. setUp opens preview 0, taps its products button,
 * launches the started screen and waits for three rows. Every check builds a fresh row with
 * getAdapter().getView and no convertView, so it sees the adapter's current data rather than a
 * stale view. Several tests set expandedProduct directly to open a row's options without a
 * gesture. Results are then confirmed by a GET of orderProducts/13301 on the stub server.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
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

/** The products of an item, opened from its preview: sort tabs, batch and single shelving, pinning. */
@RunWith(RobolectricTestRunner.class)
public class ShopProductListTest {

    /**
     * server is started in setUp and stopped in tearDown, so each test gets its own; products and
     * list are filled by setUp for every test.
     */
    StubServer server;
    ShopProductListActivity products;
    ListView list;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        OrderListPreviewActivity preview = OrderListPreviewTest.preview(0);
        preview.findViewById(R.id.btn_products).performClick();
        products = (ShopProductListActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        list = products.findViewById(R.id.product_list);
        // The load is asynchronous; the tests index positions 0 to 2 and need all three rows in
        // place first.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 3));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a new view for position and reads its name, so after a re-sort it reflects the
     * adapter's new order.
     */
    String name(int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text_product_name))
                .getText().toString();
    }

    @Test
    public void theSalesTabSortsDownThenUpAndTurnsItsArrow() {
        assertEquals("包子", name(0));
        products.findViewById(R.id.lay_tag_sell).performClick();
        assertEquals("0", products.sortOrder);
        assertTrue(AppTestSupport.waitFor(() -> "油条".equals(name(0))));
        products.findViewById(R.id.lay_tag_sell).performClick();
        assertEquals("1", products.sortOrder);
        assertNotNull(products.findViewById(R.id.iv_tag_sell).getAnimation());
        assertTrue(AppTestSupport.waitFor(() -> "包子".equals(name(0))));
    }

    @Test
    public void batchOfflineClearsTheTicksAndNoneTickedIsRefused() throws Exception {
        // With nothing ticked, batch offline is refused by a toast alone.
        products.findViewById(R.id.btn_batch_offline).performClick();
        assertEquals("请至少选择一个商品", ShadowToast.getTextOfLatestToast());
        // Rows are ticked through their check area, not the CheckBox itself.
        list.getAdapter().getView(1, null, list).findViewById(R.id.lay_product_check).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.lay_product_check).performClick();
        assertTrue(((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.check_product)).isChecked());
        products.findViewById(R.id.btn_batch_offline).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast())));
        // A freshly built row 2 is unticked, so the success cleared the ticks in the adapter's
        // data, not only on old views.
        assertTrue(!((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.check_product)).isChecked());
        assertTrue(AppTestSupport.send(server, "GET", "orderProducts/13301", null).contains("\"online\":false"));
    }

    @Test
    public void anOpenedRowPinsItsProduct() throws Exception {
        // Marking row 2 as expanded makes the next view built for it show its option panel.
        products.expandedProduct = products.productList.get(2);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lay_product_options).getVisibility());
        // The pin button is tapped only after the row's progress bar is gone.
        assertTrue(AppTestSupport.waitFor(() -> row.findViewById(R.id.progress_bar).getVisibility() == View.GONE));
        row.findViewById(R.id.text_product_top).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppTestSupport.send(server, "GET", "orderProducts/13301", null).contains("\"top\":true"));
    }

    @Test
    public void anOpenedRowsRecommendScreenRecommendsItsProduct() throws Exception {
        products.expandedProduct = products.productList.get(2);
        list.getAdapter().getView(2, null, list).findViewById(R.id.text_product_recommend).performClick();
        // The recommend screen is the next started intent, launched by hand.
        ProductRecommendActivity recommend = (ProductRecommendActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        TextView button = recommend.findViewById(R.id.btn_recommend);
        // The button label is the only sign that the screen has loaded the product's recommend
        // state, so it is awaited before the tap.
        assertTrue(AppTestSupport.waitFor(() -> "推荐该商品".equals(button.getText().toString())));
        assertEquals("豆浆", ((TextView) recommend.findViewById(R.id.text_product_name)).getText().toString());
        button.performClick();
        assertTrue(AppTestSupport.waitFor(() -> "取消推荐".equals(button.getText().toString())));
        assertTrue(AppTestSupport.send(server, "GET", "orderProducts/13301", null).contains("\"recommend\":true"));
    }

    @Test
    public void anOpenedRowsClipsAreTickedAndAppliedThenLocked() throws Exception {
        products.expandedProduct = products.productList.get(2);
        list.getAdapter().getView(2, null, list).findViewById(R.id.text_product_clip).performClick();
        ShopProductApplyClipActivity clips = (ShopProductApplyClipActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        android.view.ViewGroup rows = clips.findViewById(R.id.lay_clips);
        // The three clip rows load asynchronously, and confirming before any is ticked only shows
        // a toast.
        assertTrue(AppTestSupport.waitFor(() -> rows.getChildCount() == 3));
        clips.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请至少选择一个栏目", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(0).performClick();
        rows.getChildAt(2).performClick();
        clips.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "已应用到栏目".equals(ShadowToast.getTextOfLatestToast())));
        // Rows 0 and 2 were ticked, so the server's record lists exactly those two ids, in that
        // order.
        assertTrue(AppTestSupport.send(server, "GET", "orderProducts/13301", null).contains("[\"13401\",\"13403\"]"));
        // Once the clips are applied, tapping row 1, which was never ticked, leaves its box
        // unticked.
        rows.getChildAt(1).performClick();
        assertTrue(!((CheckBox) rows.getChildAt(1).findViewById(R.id.check_clip)).isChecked());
    }

    @Test
    public void addDropsThePopupWhoseEntriesOpenANewProductOrTheGroupPick() throws Exception {
        products.findViewById(R.id.lay_btn_add).performClick();
        // The popup is read from the application's shadow, since it is not a dialog.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The add button is awaited as enabled before the popup's entries are used.
        assertTrue(AppTestSupport.waitFor(() -> products.findViewById(R.id.lay_btn_add).isEnabled()));
        // The group entry opens a keyword dialog. Picking closes it and starts the group list with
        // the typed text as the keyword extra.
        popup.getContentView().findViewById(R.id.create_group_shop).performClick();
        android.app.Dialog pick = ShadowDialog.getLatestDialog();
        ((TextView) pick.findViewById(R.id.edit_group_keyword)).setText("豆浆");
        pick.findViewById(R.id.btn_group_pick).performClick();
        assertTrue(!pick.isShowing());
        android.content.Intent groups = AppTestSupport.nextStarted();
        assertEquals("豆浆", groups.getStringExtra("keyword"));
        OrderGroupListActivity list = (OrderGroupListActivity) AppTestSupport.launch(groups).get();
        ListView rows = list.findViewById(R.id.group_list);
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        // The stub server returns one group for 豆浆, whose item text carries the 拼团 prefix.
        assertEquals("拼团: 豆浆", rows.getAdapter().getItem(0));

        // The same popup is still usable after the group flow. Its product entry starts the edit
        // screen without a productId extra, that is, for a new product.
        popup.getContentView().findViewById(R.id.create_product_shop).performClick();
        android.content.Intent blank = AppTestSupport.nextStarted();
        assertEquals(OrderProductDetailEditActivity.class.getName(), blank.getComponent().getClassName());
        assertEquals(null, blank.getStringExtra("productId"));
    }
}
