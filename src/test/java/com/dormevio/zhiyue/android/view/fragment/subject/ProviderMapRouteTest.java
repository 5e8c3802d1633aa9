package com.dormevio.zhiyue.android.view.fragment.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceMapLocationActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** A nearby provider's map button shows its place; the route button plans the way there. */
@RunWith(RobolectricTestRunner.class)
public class ProviderMapRouteTest {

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
    public void routeNeedsTheUsersOwnPosition() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceAroundActivity.start(caller, new ArrayList<>(Arrays.asList("15211")), "");
        ServiceAroundActivity around = (ServiceAroundActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        ServiceAroundFragment fragment = (ServiceAroundFragment) around.getSupportFragmentManager().findFragmentById(R.id.fl_service_around);
        assertTrue(AppTestSupport.waitFor(() -> fragment.listController.getCount() == 1));
        fragment.listController.adapter.getView(0, null, fragment.refreshView.getListView())
                .findViewById(R.id.tv_isa_distance).performClick();

        Activity map = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        assertTrue(map instanceof ServiceMapLocationActivity);
        assertTrue(AppTestSupport.visibleTexts(map).contains("39.91,116.41"));
        map.findViewById(R.id.btn_map_route).performClick();
        AppTestSupport.advance(10);
        assertEquals(map.getString(R.string.sp_map_path_my_position_lost), ShadowToast.getTextOfLatestToast());

        RuntimeEnvironment.getApplication().getSharedPreferences("amap_location", 0).edit().putString("position", "39.9,116.4").commit();
        map.findViewById(R.id.btn_map_route).performClick();
        AppTestSupport.advance(10);
        Intent browser = AppTestSupport.nextStarted();
        assertEquals(InternalBrowser.class.getName(), browser.getComponent().getClassName());
        assertTrue(InternalBrowserLauncher.getUrl(browser).contains("from=39.9,116.4(我的位置)&to=39.91,116.41(李明家政)"));
    }
}
