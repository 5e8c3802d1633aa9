package com.dormevio.zhiyue.android.view.fragment.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;
import android.view.View;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceMapLocationActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The nearby providers of some categories, as a category tap or a topic opens them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAroundTest {

    StubServer server;
    Activity caller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ServiceAroundFragment open() throws Exception {
        ServiceAroundActivity screen = (ServiceAroundActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        return (ServiceAroundFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_service_around);
    }

    private static String first(ServiceAroundFragment fragment) {
        return fragment.listController.getItem(0).getProvider_id();
    }

    @Test
    public void aCategorysProvidersLoadInPages() throws Exception {
        for (int i = 0; i < 25; i++) {
            AppTestSupport.send(server, "POST", "spProviders", "{\"appId\":\"1001\",\"category_id\":\"8001\",\"name\":\"保洁" + i + "\"}");
        }
        ServiceAroundActivity.start(caller, new ArrayList<>(Arrays.asList("8001")), "");
        ServiceAroundFragment fragment = open();
        assertTrue(AppTestSupport.waitFor(() -> fragment.listController.getCount() == 20));
        assertEquals(View.GONE, fragment.getActivity().findViewById(R.id.header_progress).getVisibility());
        assertEquals(View.VISIBLE, fragment.listLayout.getVisibility());
        fragment.refreshView.loadMore();
        assertTrue(AppTestSupport.waitFor(() -> fragment.listController.getCount() == 25));
        assertTrue(fragment.refreshView.isAllDataLoaded());
    }

    @Test
    public void noProvidersSendAVisitorToTheLoginToPublishOne() throws Exception {
        ServiceAroundActivity.start(caller, new ArrayList<>(Arrays.asList("none")), "");
        ServiceAroundFragment fragment = open();
        assertTrue(AppTestSupport.waitFor(() -> fragment.emptyLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, fragment.listLayout.getVisibility());
        fragment.emptyLayout.findViewById(R.id.bt_lspn).performClick();
        assertEquals(VipLoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void nearestSortsByTheMembersPlaceAndTakingOffAChipReloads() throws Exception {
        caller.getSharedPreferences("amap_location", 0).edit().putString("position", "39.9,116.4").commit();
        ServiceAroundActivity.startWithCategories(caller, new ArrayList<>(Arrays.asList("15211", "15221")),
                new ArrayList<>(Arrays.asList("日常保洁", "空调维修")), "", "", "", -1);
        ServiceAroundFragment fragment = open();
        assertTrue(AppTestSupport.waitFor(() -> fragment.listController.getCount() == 2));

        fragment.getView().findViewById(R.id.tv_sa_sort_times).performClick();
        assertTrue(AppTestSupport.waitFor(() -> !fragment.refreshView.isRefreshing() && fragment.listController.getCount() == 2));
        assertEquals("15002", first(fragment));
        assertEquals("", fragment.location_latitude);

        fragment.getView().findViewById(R.id.tv_sa_sort_near).performClick();
        assertTrue(AppTestSupport.waitFor(() -> !fragment.refreshView.isRefreshing() && fragment.listController.getCount() == 2));
        assertEquals("15001", first(fragment));
        assertEquals("39.9", fragment.location_latitude);

        // The chip of 空调维修 comes off; the list keeps 日常保洁's provider only.
        View chip = fragment.tagContainer.getChildAt(1);
        chip.findViewById(R.id.iv_sa_tag_close).performClick();
        assertEquals(1, fragment.tagContainer.getChildCount());
        assertEquals(Arrays.asList("15211"), fragment.selectedTags);
        assertTrue(AppTestSupport.waitFor(() -> !fragment.refreshView.isRefreshing() && fragment.listController.getCount() == 1));
        assertFalse(fragment.selectedTagItems.contains("空调维修"));
    }

    @Test
    public void aRowCallsCountsTheCallOpensTheChatAndTheMap() throws Exception {
        ServiceAroundActivity.start(caller, new ArrayList<>(Arrays.asList("15211")), "");
        ServiceAroundFragment fragment = open();
        assertTrue(AppTestSupport.waitFor(() -> fragment.listController.getCount() == 1));
        View row = fragment.listController.adapter.getView(0, null, fragment.refreshView.getListView());
        TextView calls = row.findViewById(R.id.tv_isa_telephone);
        assertEquals("3次", calls.getText().toString());
        // The three square images share the width: (320 - (71 + 20 + 15)) / 3 on the default screen.
        assertEquals(71, row.findViewById(R.id.fl_isa_image3).getLayoutParams().height);

        row.findViewById(R.id.ll_isa_call).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(0);
        Intent call = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());
        assertTrue(AppTestSupport.waitFor(() -> "4次".contentEquals(calls.getText())));

        row.findViewById(R.id.riv_isa).performClick();
        assertEquals("15501", AppTestSupport.nextStarted().getStringExtra("userId"));
        row.findViewById(R.id.tv_isa_distance).performClick();
        Intent map = AppTestSupport.nextStarted();
        assertEquals(ServiceMapLocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(39.91, map.getDoubleExtra(ServiceMapLocationActivity.EXTRA_LAT, 0), 1e-9);
    }
}
