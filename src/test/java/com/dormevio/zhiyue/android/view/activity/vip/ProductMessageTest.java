package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A product message in member 14302's message center opens the product's detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductMessageTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theProductMessageOpensTheProduct() throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        app.getAppSettings().saveUserId("14302");
        app.getZhiyueModel().loadAppResource();
        app.getZhiyueModel().loadUser();
        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        main.findViewById(R.id.btn_open_menu).performClick();
        find(main.getWindow().getDecorView(), "更多").performClick();
        Activity more = AppTestSupport.<Activity>launch(AppTestSupport.nextStarted()).get();
        more.findViewById(R.id.more_messages).performClick();
        Activity center = AppTestSupport.<Activity>launch(AppTestSupport.nextStarted()).get();
        ListView messages = ((LoadMoreListView) center.findViewById(R.id.message_list_all)).getRefreshableView();
        assertTrue(AppTestSupport.waitFor(() -> messages.getAdapter().getCount() == 1));

        messages.getAdapter().getView(0, null, messages).performClick();
        Intent product = AppTestSupport.nextStarted();
        assertEquals("13301", product.getStringExtra("productId"));
        Activity detail = AppTestSupport.<Activity>launch(product).get();
        TextView name = detail.findViewById(R.id.text_product_name);
        assertTrue(AppTestSupport.waitFor(() -> "豆浆".equals(name.getText().toString())));
    }
}
