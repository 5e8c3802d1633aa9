/*
 * Checks the item preview's order block and shop block. Each test opens the preview through
 * OrderListPreviewTest.preview(0), which returns only once the item title has loaded. Tests read
 * labels, drive previewState and its commentPresenter directly, and confirm server-side effects
 * with AppTestSupport.send on a server restarted for each test.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/** The owner's item preview as the order presenter shows it: times, products, the shop block. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailPresenterTest {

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
     * Reads the text of a TextView on the preview by id.
     */
    static String text(OrderListPreviewActivity preview, int id) {
        return ((TextView) preview.findViewById(id)).getText().toString();
    }

    @Test
    public void theTimesShowAndChosenProductsAddUpAndEmptyShowsNotCreated() throws Exception {
        OrderListPreviewActivity preview = OrderListPreviewTest.preview(0);
        ViewGroup rows = preview.findViewById(R.id.lay_order_products);
        // The product rows are added after loading, so the test waits for all three.
        assertTrue(AppTestSupport.waitFor(() -> rows.getChildCount() == 3));
        assertTrue(text(preview, R.id.text_create_time).startsWith("创建于 "));
        assertEquals("未修改", text(preview, R.id.text_modify_time));
        // Finds the label by its text and clicks its parent, which is the whole product row.
        View soyMilk = (View) AppTestSupport.find(rows, "豆浆  3").getParent();
        for (int i = 0; i < 3; i++) {
            soyMilk.performClick();
        }
        // Three clicks select the product three times. At the price of 3 shown in the label, that
        // gives 3 x 3 = 9.0, and the selection count under product key 13301 is 3.
        assertEquals(9.0, preview.previewState.commentPresenter.getTotalPrice(), 0.001);
        assertEquals(3, preview.previewState.getCommentMap().get("13301").getSelection().getCount());

        // showEmpty resets both time labels to their not-created and not-modified texts.
        preview.previewState.showEmpty();
        assertEquals("未创建", text(preview, R.id.text_create_time));
        assertEquals("未修改", text(preview, R.id.text_modify_time));
    }

    @Test
    public void callingTheShopOpensTheDialerAndCountsTheCallAndALikeIsKept() throws Exception {
        OrderListPreviewActivity preview = OrderListPreviewTest.preview(0);
        // The seeded call count for item 13201 is 2.
        assertEquals("已拨打 2 次", text(preview, R.id.text_shop_phone_call_count));
        preview.findViewById(R.id.btn_shop_phone_call).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent dial = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
        assertTrue(AppTestSupport.waitFor(() -> "已拨打 3 次".equals(text(preview, R.id.text_shop_phone_call_count))));
        // The server holds the new total. A second preview opened from scratch also shows 3, so
        // the count comes from the server and not from this screen.
        assertTrue(AppTestSupport.send(server, "GET", "calls?extra=13201", null).contains("\"total\":3"));
        OrderListPreviewActivity again = OrderListPreviewTest.preview(0);
        assertTrue(AppTestSupport.waitFor(() -> "已拨打 3 次".equals(text(again, R.id.text_shop_phone_call_count))));

        preview.findViewById(R.id.btn_shop_like).performClick();
        // The like button's own text changes once the like is saved.
        assertTrue(AppTestSupport.waitFor(() -> "已赞".equals(text(preview, R.id.btn_shop_like))));
    }
}
