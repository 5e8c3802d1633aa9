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
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An order row opens the order's detail, where a refund can be made; an unpaid online order opens its pay screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailAndPayTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static View row(OrderPlacedListActivity activity, String orderId) {
        ListView list = activity.pullToRefreshList.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (orderId.equals(activity.adapter.orders.get(i).getOrderId())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    @Test
    public void detailShowsTheOrderReloadsOnPullAndRefunds() throws Exception {
        OrderPlacedListActivity list = (OrderPlacedListActivity) OrderTestSupport.openFromMore("-104", "收到的订单");
        assertTrue(AppTestSupport.waitFor(() -> row(list, "13103") != null));
        row(list, "13103").findViewById(R.id.btn_detail).performClick();
        OrderPlacedDetailActivity detail = (OrderPlacedDetailActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        TextView text = detail.findViewById(R.id.text_order_detail);
        assertTrue(AppTestSupport.waitFor(() -> text.getText().toString().contains("赵敏")));
        assertTrue(text.getText().toString().contains("豆浆 x2"));

        AppTestSupport.send(server, "PUT", "orders/13103", "{\"data\":{\"name\":\"赵敏敏\"}}");
        detail.refreshView.refresh();
        assertTrue(AppTestSupport.waitFor(() -> text.getText().toString().contains("赵敏敏")));

        detail.findViewById(R.id.btn_refund).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppTestSupport.waitFor(() -> detail.findViewById(R.id.btn_refund).getVisibility() == View.GONE));
    }

    @Test
    public void payOpensThePayScreenWithTheProductIdsAndLeavingAsksFirst() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        app.getZhiyueModel().loadAppResource();
        app.getAppSettings().saveUserId("5001");
        app.getZhiyueModel().loadUser();
        FixNavActivity main = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        OrderPlacedListActivity.start(main, "1", 0);
        OrderPlacedListActivity list = (OrderPlacedListActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        assertTrue(AppTestSupport.waitFor(() -> row(list, "13101") != null));
        row(list, "13101").findViewById(R.id.btn_pay).performClick();
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(";12;34", intent.getStringExtra("productIds"));

        OrderPayActivity pay = (OrderPayActivity) AppTestSupport.launch(intent).get();
        pay.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(!pay.isFinishing());
        pay.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(pay.isFinishing());
    }
}
