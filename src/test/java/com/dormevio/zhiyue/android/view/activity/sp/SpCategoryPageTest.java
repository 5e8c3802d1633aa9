package com.dormevio.zhiyue.android.view.activity.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The service category tab page (FixNavController's sp_manager page). */
@RunWith(RobolectricTestRunner.class)
public class SpCategoryPageTest {

    StubServer server;
    FixNavActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        activity = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        AppTestSupport.nextStarted();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTappedCategoryIsSelectedAndOpensAndAFailedLoadOffersARetry() {
        String url = server.getBaseUrl();
        ZhiyueApplication.getInstance().getSharedPreferences("zhiyue_settings", 0).edit()
                .putString("server_url", "http://127.0.0.1:9/").commit();
        SpCategoryController page = new SpCategoryController(activity, activity.findViewById(R.id.sp_manager), 600);
        assertTrue(page.inflateStub(null, null));
        page.showData(null, false);
        ListView list = (ListView) page.findViewById(R.id.sp_category_list);
        assertTrue(AppTestSupport.waitFor(() -> page.adapter.failed));
        ZhiyueApplication.getInstance().getSharedPreferences("zhiyue_settings", 0).edit()
                .putString("server_url", url).commit();
        list.getAdapter().getView(0, null, list).findViewById(R.id.sp_cat_retry).performClick();
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 3));

        assertEquals("家电维修 (2)", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(1, page.adapter.selectedPosition);
        Intent around = AppTestSupport.nextStarted();
        assertEquals(Arrays.asList("8002"), around.getStringArrayListExtra(ServiceAroundActivity.EXTRA_CATEGORY_IDS));

        list.getAdapter().getView(2, null, list).performClick();
        assertEquals(2, page.adapter.selectedPosition);
        assertEquals(ServiceSelectCategoryActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }
}
