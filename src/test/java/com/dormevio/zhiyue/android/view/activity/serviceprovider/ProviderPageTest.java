/*
 * Drives the provider page end to end under Robolectric, with a StubServer that setUp starts and
 * tearDown stops for each test. The static detail helper sets clip 2003 to column type 27 and
 * waits for the fourth main tab's specials to fill. It then taps the first special item and
 * launches the activity that tap started. open waits for that detail's provider row to show, taps
 * it and launches the provider page. One test follows the loaded page into its service list, a
 * product detail and the review list, where a visitor is sent to log in and a signed-in member
 * posts a two-photo review. The other test deletes the provider first and checks that the services
 * button then starts nothing.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** A provider's page, opened from a service's detail page. */
@RunWith(RobolectricTestRunner.class)
public class ProviderPageTest {

    /**
     * A new server is started in setUp for every test. The products, reviews and deletions a test
     * sends therefore go to that test's own server.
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

    /**
     * The found view is cast to TextView, so an id naming another kind of view throws
     * ClassCastException.
     */
    private static String text(BaseServicePersonProviderInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The main screen's 邻居 tab made a service home (clip type 27); its special offer 深度保洁 (9101) opens its detail. */
    static ServiceDetailInfoActivity detail(StubServer server) throws Exception {
        // The columnType must be changed before tab(3) is fetched, so that the tab is built as a
        // service home. The wait is needed because the specials row is only checked after it has
        // children.
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":27}");
        ViewGroup specials = (ViewGroup) AppTestSupport.tab(3).findViewById(R.id.sp_home_specials);
        assertTrue(AppTestSupport.waitFor(() -> specials.getChildCount() > 0));
        ((ViewGroup) specials.getChildAt(0).findViewById(R.id.sp_section_items)).getChildAt(0).performClick();
        // nextStarted yields the intent the tap started, and launch(...).get() returns the created
        // activity. The cast assumes the first special item opens ServiceDetailInfoActivity.
        return (ServiceDetailInfoActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
    }

    /** The detail's provider row, once the service is loaded: the provider's page. */
    private BaseServicePersonProviderInfoActivity open(ServiceDetailInfoActivity detail) throws Exception {
        // The click is made only after the provider row turns VISIBLE, which the helper's comment
        // ties to the service having loaded.
        assertTrue(AppTestSupport.waitFor(() -> detail.findViewById(R.id.sdi_provider).getVisibility() == View.VISIBLE));
        detail.findViewById(R.id.sdi_provider).performClick();
        return (BaseServicePersonProviderInfoActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
    }

    @Test
    public void showsRoleServicesAndReviewsAndLeadsOnOnceLoaded() throws Exception {
        BaseServicePersonProviderInfoActivity page = open(detail(server));

        // All three conditions must hold together: the role is shown, the reviews are shown, and
        // there is exactly one product row. That single row is the one tapped later at index 0.
        assertTrue(AppTestSupport.waitFor(() -> page.roleText.getVisibility() == View.VISIBLE
                && page.reviewLayout.getVisibility() == View.VISIBLE
                && ((ViewGroup) page.findViewById(R.id.ll_spi_products)).getChildCount() == 1));
        assertEquals("金牌服务商", text(page, R.id.tv_spi_role));
        assertEquals("共2条评价", text(page, R.id.tv_spi_review_count));
        page.findViewById(R.id.btn_spi_expand).performClick();
        // Tapping the expand button sets the description's maxLines to 9999, the value this test
        // expects for fully expanded text.
        assertEquals(9999, page.descriptionText.getMaxLines());

        page.findViewById(R.id.btn_spi_services).performClick();
        Intent services = AppTestSupport.nextStarted();
        assertEquals(ServiceListActivity.class.getName(), services.getComponent().getClassName());
        // The whole provider goes to the list as a serialized ProviderMeta extra. Its id, 15001,
        // is the same one the reviews intent carries by itself below.
        assertEquals("15001", ((ProviderMeta) services.getSerializableExtra(ServiceListActivity.EXTRA_PROVIDER)).getProvider_id());
        ServiceListActivity serviceList = (ServiceListActivity) AppTestSupport.launch(services).get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(serviceList).contains("全屋深度保洁")));
        // Twenty products are added after the list showed its single service, making 21 in all. A
        // refresh must therefore give a full first page of 20, and the next page adds the one row
        // left.
        for (int i = 0; i < 20; i++) {
            AppTestSupport.send(server, "POST", "spProducts", "{\"provider_id\":\"15001\",\"appId\":\"1001\",\"title\":\"服务" + i + "\"}");
        }
        pullThenPage(serviceList.findViewById(R.id.lv_service_pages), serviceList.adapter);

        ((ViewGroup) page.findViewById(R.id.ll_spi_products)).getChildAt(0).performClick();
        // Tapping the page's only product row starts the detail for product 9101, the same product
        // the test began from.
        assertEquals("9101", AppTestSupport.nextStarted().getStringExtra(ServiceDetailInfoActivity.EXTRA_PRODUCT_ID));

        page.findViewById(R.id.btn_spi_reviews).performClick();
        Intent reviews = AppTestSupport.nextStarted();
        assertEquals("15001", reviews.getStringExtra(ServiceProviderEvaluateListActivity.EXTRA_PROVIDER_ID));

        // A visitor who wants to review is asked to log in.
        ServiceProviderEvaluateListActivity list = (ServiceProviderEvaluateListActivity) AppTestSupport.launch(reviews).get();
        // With no signed-in member, the action button shows a dialog, and its positive button
        // starts VipLoginActivity.
        list.findViewById(R.id.btn_service_list_action).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(VipLoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        // Signed in, the member writes one with two photos; it is listed once sent.
        AppTestSupport.signedInBefore("5001");
        // After signedInBefore, the same button opens the review form dialog instead of the login
        // prompt.
        list.findViewById(R.id.btn_service_list_action).performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        File photo = null;
        // Each pass writes a two-byte temp file and taps the image button. It then returns the
        // file's Uri as an OK result to the picker intent that tap started. photo keeps the second
        // file for the name check below.
        for (int i = 0; i < 2; i++) {
            photo = File.createTempFile("review", ".png");
            Files.write(photo.toPath(), new byte[] {1, 2});
            form.findViewById(R.id.btn_review_image).performClick();
            shadowOf(list).receiveResult(AppTestSupport.nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        ((EditText) form.findViewById(R.id.et_review_content)).setText("很专业");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A count of 3 is the two reviews reported by 共2条评价 plus the one just sent.
        assertTrue(AppTestSupport.waitFor(() -> list.adapter.getCount() == 3));
        // The stored review for user 5001 must keep the images in pick order, with sort_order 0
        // and then 1. The second image's record must carry the last temp file's name.
        JSONArray images = new JSONObject(AppTestSupport.send(server, "GET", "spReviews?user_id=5001", null))
                .getJSONArray("items").getJSONObject(0).getJSONArray("images");
        assertEquals("0", images.getJSONObject(0).getString("sort_order"));
        assertEquals("1", images.getJSONObject(1).getString("sort_order"));
        assertEquals(photo.getName(), new JSONObject(AppTestSupport.send(server, "GET",
                "images/" + images.getJSONObject(1).getString("image"), null)).getString("name"));
        // Eighteen more reviews bring the total to 21 (2 + 1 + 18), so a refresh again gives a
        // full page of 20 and one row is left for the next page.
        for (int i = 0; i < 18; i++) {
            AppTestSupport.send(server, "POST", "spReviews", "{\"provider_id\":\"15001\",\"content\":\"好" + i + "\"}");
        }
        pullThenPage(list.findViewById(R.id.lv_service_pages), list.adapter);
    }

    /** A pull loads the first page again (20 rows) and ends, and the end of the rows loads the next page. */
    private static void pullThenPage(LoadMoreListView rows, BaseListAdapter<?> adapter) {
        // The wait needs both 20 rows and isRefreshing false, so the pull has ended before
        // loadMore is called.
        rows.setRefreshing();
        assertTrue(AppTestSupport.waitFor(() -> adapter.getCount() == 20 && !rows.isRefreshing()));
        rows.loadMore();
        // Both callers arrange exactly 21 rows, so the second page must add exactly one.
        assertTrue(AppTestSupport.waitFor(() -> adapter.getCount() == 21));
    }

    @Test
    public void aProviderThatDidNotLoadHasNoServicesToOpen() throws Exception {
        ServiceDetailInfoActivity detail = detail(server);
        // The provider is deleted after the detail has loaded but before its page opens, so only
        // the page's own load fails and its header shows 加载失败.
        AppTestSupport.send(server, "DELETE", "spProviders/15001", null);
        BaseServicePersonProviderInfoActivity page = open(detail);
        assertTrue(AppTestSupport.waitFor(() -> "加载失败".equals(text(page, R.id.header_title))));
        page.findViewById(R.id.btn_spi_services).performClick();
        // With no provider loaded, the services button starts no activity and nextStarted returns
        // null.
        assertNull(AppTestSupport.nextStarted());
    }
}
