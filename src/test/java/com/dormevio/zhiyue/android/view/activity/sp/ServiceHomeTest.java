/*
 * Drives the service home fragment that the main screen's fourth tab shows once clip 2003 is
 * column type 27. setUp waits until the topic adapter has rows and three categories are built,
 * since every test taps them. The tests tap the banner, the categories, a topic item, a special
 * item and the publish button. For each they check the started intent: its target activity and the
 * url or ids it carries. The topic test also launches the detail to check the service's title and
 * price, a recommended service of the same category, and its reviews.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The service home tab page, from the main screen's footer, and the screens its taps open. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHomeTest {

    StubServer server;
    ServiceProviderFragment page;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // the main screen's 邻居 footer tab, turned into a service home clip
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":27}");
        page = AppTestSupport.tab(3);
        assertTrue(AppTestSupport.waitFor(() -> page.topicAdapter.getCount() > 0
                && ((ViewGroup) page.findViewById(R.id.sp_home_categories)).getChildCount() == 3));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the class name of the next started activity, or null when none was started.
     */
    private String started() {
        Intent intent = AppTestSupport.nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void bannerAndCategoryTapsOpenTheirScreens() {
        ViewGroup pager = (ViewGroup) page.findViewById(R.id.sp_home_banner);
        // ViewPager adds its page views while measuring, so the 480x150 measure is needed for
        // getChildAt(0) to have a page to click.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        pager.getChildAt(0).performClick();
        Intent browser = AppTestSupport.nextStarted();
        assertEquals(InternalBrowser.class.getName(), browser.getComponent().getClassName());
        // The banner's link reaches InternalBrowser in its url extra.
        assertEquals("http://h/a", browser.getStringExtra("url"));

        ViewGroup categories = (ViewGroup) page.findViewById(R.id.sp_home_categories);
        categories.getChildAt(0).performClick();
        Intent around = AppTestSupport.nextStarted();
        assertEquals(ServiceAroundActivity.class.getName(), around.getComponent().getClassName());
        // The first category sends only its own id, 8001, as a one-item list.
        assertEquals(Arrays.asList("8001"), around.getStringArrayListExtra(ServiceAroundActivity.EXTRA_CATEGORY_IDS));
        // The third category opens the category picker instead of a list of providers.
        categories.getChildAt(2).performClick();
        assertEquals(ServiceSelectCategoryActivity.class.getName(), started());
    }

    @Test
    public void aTopicProductOpensItsDetailWhichLoadsTheService() throws Exception {
        // Product 9103 is added in category 15211 before the detail is launched, so the detail can
        // list it among the same category's services.
        AppTestSupport.send(server, "POST", "spProducts", "{\"product_id\":\"9103\",\"provider_id\":\"15002\","
                + "\"appId\":\"1001\",\"title\":\"开荒保洁\",\"category_id\":\"15211\"}");
        // The topic row is built straight from the adapter. Its first item is 深度保洁, which opens
        // product 9101.
        View row = page.topicAdapter.getView(0, null, null);
        ViewGroup items = row.findViewById(R.id.sp_section_items);
        assertEquals("深度保洁", ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        Intent detail = AppTestSupport.nextStarted();
        assertEquals("9101", detail.getStringExtra(ServiceDetailInfoActivity.EXTRA_PRODUCT_ID));
        Activity screen = AppTestSupport.launch(detail).get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(screen).contains("深度保洁")));
        // The price shows with two decimals and 元.
        assertTrue(AppTestSupport.visibleTexts(screen).contains("120.00元"));

        // The other services of its category are recommended; its reviews open in their list.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(screen).contains("开荒保洁")));
        // The reviews row opens the review list, which must show the review 很干净.
        screen.findViewById(R.id.sdi_reviews).performClick();
        Activity reviews = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(reviews).contains("很干净")));

        // A special section's product opens its detail too.
        ViewGroup specials = (ViewGroup) page.findViewById(R.id.sp_home_specials);
        ((ViewGroup) specials.getChildAt(0).findViewById(R.id.sp_section_items)).getChildAt(1).performClick();
        // The second item of the first special section opens product 9102.
        assertEquals("9102", AppTestSupport.nextStarted().getStringExtra(ServiceDetailInfoActivity.EXTRA_PRODUCT_ID));
    }

    @Test
    public void publishSendsAVisitorToTheLoginAndAMemberToTheEmptyForm() throws Exception {
        page.findViewById(R.id.sp_home_publish).performClick();
        // A visitor tapping publish is sent to the login screen.
        assertEquals(VipLoginActivity.class.getName(), started());

        AppTestSupport.signedInBefore("5001");
        page.findViewById(R.id.sp_home_publish).performClick();
        Intent form = AppTestSupport.nextStarted();
        assertEquals(ServiceProductEditActivity.class.getName(), form.getComponent().getClassName());
        // A member gets the edit form with an empty category id rather than none.
        assertEquals("", form.getStringExtra(ServiceProductEditActivity.EXTRA_CATEGORY_ID));
    }
}
