/*
 * Tests the screen of nearby service providers, reached from the service home's categories, from a
 * topic, or from the category screen. serviceHome makes footer slot 3 a service home, rebuilds the
 * main screen and waits for the categories to load. After any of these taps, open launches
 * whichever intent the tap queued and returns the fragment. The tests cover paging, the empty
 * state for a visitor, sorting and removing chips, and a provider row's call, chat, map and route
 * actions, all against providers seeded or changed through the stub server.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceMapLocationActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The nearby providers of some categories, as the service home's category taps or a topic opens them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAroundTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // No member is signed in here, so these tests run as a visitor unless they set a member up
        // themselves.
        server = AppTestSupport.startServer();
    }

    /** The main screen with its 邻居 footer slot made a service home clip and tapped; the home's categories loaded. */
    static FixNavActivity serviceHome(StubServer server) throws Exception {
        // The clip change is sent before the app resources reload and before the activity is
        // built, so the rebuilt footer's slot 3 opens the service home.
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":27}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        FixNavActivity main = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.nav_fix_footer)).getChildAt(3).performClick();
        // The home shows three category children: two categories and the entry to the category
        // screen.
        assertTrue(AppTestSupport.waitFor(() -> ((ViewGroup) main.findViewById(R.id.sp_home_categories)).getChildCount() == 3));
        return main;
    }

    /** Taps the service home's category: 家政保洁 (8001), 家电维修 (8002) or the category screen. */
    private void category(int index) throws Exception {
        ((ViewGroup) serviceHome(server).findViewById(R.id.sp_home_categories)).getChildAt(index).performClick();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Launches whatever intent was queued last, so it must follow a tap that opens the around
     * screen.
     */
    private ServiceAroundFragment open() throws Exception {
        ServiceAroundActivity screen = (ServiceAroundActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        return (ServiceAroundFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_service_around);
    }

    private static String first(ServiceAroundFragment fragment) {
        // Returns the provider id of the first row, which the sort checks compare.
        return fragment.listController.getItem(0).getProvider_id();
    }

    @Test
    public void aCategorysProvidersLoadInPages() throws Exception {
        // 25 providers are added to category 8001. The first page holds 20, and one loadMore adds
        // the last 5, after which the view reports all data loaded.
        for (int i = 0; i < 25; i++) {
            AppTestSupport.send(server, "POST", "spProviders", "{\"appId\":\"1001\",\"category_id\":\"8001\",\"name\":\"保洁" + i + "\"}");
        }
        category(0);
        ServiceAroundFragment fragment = open();
        assertTrue(AppTestSupport.waitFor(() -> fragment.listController.getCount() == 20));
        // Once the first page arrives, the progress header is gone and the list is shown.
        assertEquals(View.GONE, fragment.getActivity().findViewById(R.id.header_progress).getVisibility());
        assertEquals(View.VISIBLE, fragment.listLayout.getVisibility());
        fragment.refreshView.loadMore();
        assertTrue(AppTestSupport.waitFor(() -> fragment.listController.getCount() == 25));
        assertTrue(fragment.refreshView.isAllDataLoaded());
    }

    @Test
    public void noProvidersSendAVisitorToTheLoginToPublishOne() throws Exception {
        // Category 8002 has no providers, so the empty layout replaces the list. Its publish
        // button sends the visitor to the login screen.
        category(1);
        ServiceAroundFragment fragment = open();
        assertTrue(AppTestSupport.waitFor(() -> fragment.emptyLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, fragment.listLayout.getVisibility());
        fragment.emptyLayout.findViewById(R.id.bt_lspn).performClick();
        assertEquals(VipLoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void nearestSortsByTheMembersPlaceAndTakingOffAChipReloads() throws Exception {
        // Stores the member's place as "39.9,116.4". The nearest sort below reads its latitude,
        // 39.9, from here.
        ZhiyueApplication.getInstance().getSharedPreferences("amap_location", 0).edit().putString("position", "39.9,116.4").commit();
        // The first topic of the service home lists two categories (link type 3).
        AppTestSupport.send(server, "PUT", "spTopics/9301", "{\"linkType\":3,\"categoryList\":[{\"categoryId\":\"15211\","
                + "\"name\":\"日常保洁\"},{\"categoryId\":\"15221\",\"name\":\"空调维修\"}]}");
        // Header rows come before the topics in the home's inner list, so the first topic sits at
        // index getHeaderViewsCount.
        ListView topics = ((LoadMoreListView) serviceHome(server).findViewById(R.id.sp_home_list)).getInnerListView();
        assertTrue(AppTestSupport.waitFor(() -> topics.getCount() > topics.getHeaderViewsCount()));
        // Tapping the topic's title opens the around screen with both of its categories as chips,
        // and it lists two providers.
        topics.getAdapter().getView(topics.getHeaderViewsCount(), null, topics).findViewById(R.id.sp_section_title).performClick();
        ServiceAroundFragment fragment = open();
        assertTrue(AppTestSupport.waitFor(() -> fragment.listController.getCount() == 2));

        // Sorting by times puts 15002 first and leaves the latitude empty. The wait checks that
        // the refresh has ended as well as the count, so the order read next is the new one.
        fragment.getView().findViewById(R.id.tv_sa_sort_times).performClick();
        assertTrue(AppTestSupport.waitFor(() -> !fragment.refreshView.isRefreshing() && fragment.listController.getCount() == 2));
        assertEquals("15002", first(fragment));
        assertEquals("", fragment.location_latitude);

        // Sorting by nearest sets the latitude from the stored place and puts 15001 first.
        fragment.getView().findViewById(R.id.tv_sa_sort_near).performClick();
        assertTrue(AppTestSupport.waitFor(() -> !fragment.refreshView.isRefreshing() && fragment.listController.getCount() == 2));
        assertEquals("15001", first(fragment));
        assertEquals("39.9", fragment.location_latitude);

        // The chip of 空调维修 comes off; the list keeps 日常保洁's provider only.
        View chip = fragment.tagContainer.getChildAt(1);
        // Removing chip 1 drops its category id and name from the selections and reloads, leaving
        // one provider.
        chip.findViewById(R.id.iv_sa_tag_close).performClick();
        assertEquals(1, fragment.tagContainer.getChildCount());
        assertEquals(Arrays.asList("15211"), fragment.selectedTags);
        assertTrue(AppTestSupport.waitFor(() -> !fragment.refreshView.isRefreshing() && fragment.listController.getCount() == 1));
        assertFalse(fragment.selectedTagItems.contains("空调维修"));
    }

    @Test
    public void aSubCategorysRowCallsCountsTheCallOpensTheChatAndTheMapsRoute() throws Exception {
        // The category screen's 日常保洁 (15211), under 家政保洁.
        category(2);
        // The category tile opens the category screen, whose fragment sits in fl_select_category.
        SubjectTypeFragment types = (SubjectTypeFragment) ((ServiceSelectCategoryActivity) AppTestSupport.launch(AppTestSupport.nextStarted())
                .get()).getSupportFragmentManager().findFragmentById(R.id.fl_select_category);
        assertTrue(AppTestSupport.waitFor(() -> types.contentAdapter.getCount() == 2));
        assertEquals("家政保洁", ((TextView) types.typeAdapter.getView(0, null, types.typeListView)).getText().toString());
        // The first subcategory of the first content row, 日常保洁, opens the around screen with one
        // provider.
        View sub = ((ViewGroup) types.contentAdapter.getView(0, null, types.contentListView).findViewById(R.id.ll_subject_subs)).getChildAt(0);
        assertEquals("日常保洁", ((TextView) sub).getText().toString());
        sub.performClick();
        ServiceAroundFragment fragment = open();
        assertTrue(AppTestSupport.waitFor(() -> fragment.listController.getCount() == 1));
        // Builds the provider row from the adapter so the test can click its parts directly.
        View row = fragment.listController.adapter.getView(0, null, fragment.refreshView.getListView());
        TextView calls = row.findViewById(R.id.tv_isa_telephone);
        assertEquals("3次", calls.getText().toString());
        // The three square images share the width: (320 - (71 + 20 + 15)) / 3 on the default screen.
        assertEquals(71, row.findViewById(R.id.fl_isa_image3).getLayoutParams().height);

        // The call button offers a choice of two; item 0 dials tel:5551234, and the call count
        // rises from 3 to 4.
        row.findViewById(R.id.ll_isa_call).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(0);
        Intent call = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());
        assertTrue(AppTestSupport.waitFor(() -> "4次".contentEquals(calls.getText())));

        // The avatar opens a chat with the provider's user, 15501.
        row.findViewById(R.id.riv_isa).performClick();
        assertEquals("15501", AppTestSupport.nextStarted().getStringExtra("userId"));
        // The distance opens the map screen, which shows the provider's coordinates 39.91,116.41.
        row.findViewById(R.id.tv_isa_distance).performClick();
        Activity map = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        assertTrue(map instanceof ServiceMapLocationActivity);
        assertTrue(AppTestSupport.visibleTexts(map).contains("39.91,116.41"));

        // The map's route button plans the way there from the member's own place, which it needs.
        // No map app is installed, so its launch is refused as on a device without it.
        shadowOf(map.getApplication()).checkActivities(true);
        // No place is stored yet, so the route button shows the "position lost" toast; advance(10)
        // lets the delayed work run.
        map.findViewById(R.id.btn_map_route).performClick();
        AppTestSupport.advance(10);
        assertEquals(map.getString(R.string.sp_map_path_my_position_lost), ShadowToast.getTextOfLatestToast());
        // Once the place is stored, the route opens the internal browser, planning from 39.9,116.4
        // to the provider's coordinates and name.
        map.getSharedPreferences("amap_location", 0).edit().putString("position", "39.9,116.4").commit();
        map.findViewById(R.id.btn_map_route).performClick();
        AppTestSupport.advance(10);
        Intent browser = AppTestSupport.nextStarted();
        assertEquals(InternalBrowser.class.getName(), browser.getComponent().getClassName());
        assertTrue(InternalBrowserLauncher.getUrl(browser).contains("from=39.9,116.4(我的位置)&to=39.91,116.41(李明家政)"));
    }
}
