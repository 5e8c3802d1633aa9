package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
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

/** A shop clip (sub type ORDER) picked from the footer's collection lists its order items as shop rows. */
@RunWith(RobolectricTestRunner.class)
public class OrderSubPageTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theShopClipListsItsOrderItems() throws Exception {
        AppTestSupport.send(server, "POST", "clips", "{\"id\":\"13401\",\"name\":\"店铺\",\"appId\":\"1001\","
                + "\"columnType\":1,\"sub\":1,\"template\":\"1\",\"fix\":false}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        FixNavActivity fixNav = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        ((ViewGroup) fixNav.findViewById(R.id.nav_fix_footer)).getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        ListView list = AppTestSupport.launch(AppTestSupport.nextStarted()).get().findViewById(R.id.main_feed_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2));
        assertTrue(list.getAdapter() instanceof OrderItemAdapter);
        assertEquals("东门水果店", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.text_shop_title))
                .getText().toString());
    }
}
