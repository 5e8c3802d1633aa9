/*
 * Robolectric tests of the service form. They cover two paths: editing a published service reached
 * through the service centre, and a new service started from the service home's publish button.
 * Before each test a stub server is started and user 15501 is signed in. form takes the form
 * fragment out of the edit screen. Picker screens such as the category chooser and the image
 * picker are launched or faked, and their result is handed back to the form with receiveResult,
 * since the form reads it only from there. The tests then submit the form and check its effect by
 * reopening the form or by querying the server.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The service form: the member's service from the service centre, or a new one from the service home's "发布服务". */
@RunWith(RobolectricTestRunner.class)
public class ServiceProductEditTest {

    /**
     * Started in setUp and stopped in tearDown; the tests pass it to send to seed data and to
     * query it.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Saves the user id and then reloads the user model, so every form opens as member 15501.
        ZhiyueApplication.getInstance().getAppSettings().saveUserId("15501");
        ZhiyueApplication.getInstance().getZhiyueModel().loadUser();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The edit screen hosts the form in fl_service_center. Any screen that is not a
     * ServiceProductEditActivity fails the cast.
     */
    static ServiceProductEditFragment form(Activity screen) {
        return (ServiceProductEditFragment) ((ServiceProductEditActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fl_service_center);
    }

    /** The service centre (the service home's 我的服务), its list of the member's services, and the form its row opens. */
    Activity openService() throws Exception {
        ServiceAroundTest.serviceHome(server).findViewById(R.id.sp_home_mine).performClick();
        Activity center = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        View services = center.findViewById(R.id.tv_pc_services);
        // The services entry gets its click listener only after the centre has loaded, so clicking
        // earlier would start nothing.
        assertTrue(AppTestSupport.waitFor(services::hasOnClickListeners));
        services.performClick();
        Activity list = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        ListView listView = ((LoadMoreListView) list.findViewById(R.id.lv_service_pages)).getListView();
        // The list's adapter may still be null while loading, so that is checked before the count;
        // the member has exactly one service.
        assertTrue(AppTestSupport.waitFor(() -> listView.getAdapter() != null && listView.getCount() == 1));
        // Clicks list position 0 with no row view and id 0, which opens that service in the form.
        listView.performItemClick(null, 0, 0);
        return AppTestSupport.launch(AppTestSupport.nextStarted()).get();
    }

    /** The service home's 发布服务 form, its category picked on the category screen it opens: 开荒保洁 (15212). */
    private Activity newService() throws Exception {
        ServiceAroundTest.serviceHome(server).findViewById(R.id.sp_home_publish).performClick();
        Activity screen = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // Waits for the provider data before touching the category, because the category click is
        // only tried once the form has it.
        assertTrue(AppTestSupport.waitFor(() -> form(screen).providerMeta != null));
        form(screen).categoryText.performClick();
        Intent pick = AppTestSupport.nextStarted();
        SubjectTypeFragment types = (SubjectTypeFragment) ((ServiceSelectCategoryActivity) AppTestSupport.launch(pick).get())
                .getSupportFragmentManager().findFragmentById(R.id.fl_select_category);
        // The chooser shows two category types; the second sub-entry of the first type is 开荒保洁.
        assertTrue(AppTestSupport.waitFor(() -> types.contentAdapter.getCount() == 2));
        ((ViewGroup) types.contentAdapter.getView(0, null, types.contentListView).findViewById(R.id.ll_subject_subs)).getChildAt(1).performClick();
        // Hands the chooser's result code and intent back to the form as the result of the intent
        // that started the chooser.
        shadowOf(screen).receiveResult(pick, shadowOf(types.getActivity()).getResultCode(), shadowOf(types.getActivity()).getResultIntent());
        assertEquals("开荒保洁", form(screen).categoryText.getText().toString());
        return screen;
    }

    /** Adds a product image as the device's image picker hands it back. */
    private static void addImage(Activity screen, int i) throws Exception {
        form(screen).getView().findViewById(R.id.btn_spp_add_image).performClick();
        shadowOf(screen).receiveResult(AppTestSupport.nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/" + i)));
    }

    @Test
    public void aPublishedServiceLoadsIntoTheFormAndItsEditIsSaved() throws Exception {
        // A category type may have no sub list; the form and the picker read it.
        AppTestSupport.send(server, "POST", "spServiceCategories", "{\"appId\":\"1001\",\"name\":\"其他\"}");
        Activity screen = openService();
        ServiceProductEditFragment form = form(screen);
        // The fields fill in after loading, so this waits for the title before reading the rest.
        assertTrue(AppTestSupport.waitFor(() -> "深度保洁".contentEquals(form.titleText.getText())));
        assertEquals("家政保洁(日常保洁)", form.categoryText.getText().toString());
        assertEquals("120", form.priceText.getText().toString());
        assertEquals("5.0 km", form.serviceRadiusText.getText().toString());
        assertTrue(form.weekendCheck.isChecked());
        assertEquals(View.VISIBLE, form.submitButton.getVisibility());

        // The start time picker opens at the loaded time; 7:05 is written back padded.
        form.startTimeText.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens at the loaded start time of 9:30.
        assertEquals(9, shadowOf(picker).getHourOfDay());
        assertEquals(30, shadowOf(picker).getMinute());
        picker.updateTime(7, 5);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        // Hour 7 and minute 5 come back as "07:05": both parts are padded to two digits.
        assertEquals("07:05", form.startTimeText.getText().toString());

        // The area list comes from the server.
        form.serviceRadiusText.performClick();
        // The area choices come from the server, so this waits until the latest dialog is no
        // longer the time picker.
        assertTrue(AppTestSupport.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof TimePickerDialog)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("3 km", form.serviceRadiusText.getText().toString());

        // A published service's category is changed only after a confirm; the picker hands its pick back.
        form.categoryText.performClick();
        // A published service asks for confirmation before the category chooser is opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_spp_confirm_ok).performClick();
        Intent pick = AppTestSupport.nextStarted();
        Activity categories = AppTestSupport.launch(pick).get();
        ListView types = categories.findViewById(R.id.lv_subject_content);
        assertTrue(AppTestSupport.waitFor(() -> types.getChildCount() == 3));
        // The picker settles: laying its lists out asks for no further layout.
        int[] layouts = new int[1];
        View window = categories.getWindow().getDecorView();
        window.getViewTreeObserver().addOnGlobalLayoutListener(() -> layouts[0]++);
        window.requestLayout();
        AppTestSupport.advance(100);
        assertEquals(1, layouts[0]);
        ((ViewGroup) types.getChildAt(0).findViewById(R.id.ll_subject_subs)).getChildAt(1).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("开荒保洁", form.categoryText.getText().toString());
        addImage(screen, 7);

        // Submitting a valid edit closes the form with RESULT_OK and a success toast.
        form.submitButton.performClick();
        assertTrue(AppTestSupport.waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Reopens the same service through the centre to show each edited value was stored on the
        // server.
        ServiceProductEditFragment again = form(openService());
        assertTrue(AppTestSupport.waitFor(() -> "07:05".contentEquals(again.startTimeText.getText())));
        assertEquals("3.0 km", again.serviceRadiusText.getText().toString());
        assertEquals("家政保洁(开荒保洁)", again.categoryText.getText().toString());
        assertTrue(again.productImageTracker.getImageUrls().contains("content://images/7"));
    }

    @Test
    public void aNewServicePastTheFreeLimitOffersTheVipUpgrade() throws Exception {
        Activity screen = newService();
        ServiceProductEditFragment form = form(screen);
        form.titleText.setText("新房开荒");
        // Images 1 to 8 are taken with no toast. The ninth add raises the limit toast, so the
        // latest toast stays null until i is 9.
        for (int i = 1; i <= 9; i++) {
            addImage(screen, i);
            assertEquals(i == 9 ? "图片数量已达上限" : null, ShadowToast.getTextOfLatestToast());
        }

        // 15501 is no VIP and has one service already.
        form.submitButton.performClick();
        // 15501 is not a VIP and already has one service, so submitting shows the VIP limit dialog
        // instead of publishing.
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServiceProductEditFragment.VipLimitDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_spp_vip_upgrade).performClick();
        Intent vipPage = AppTestSupport.nextStarted();
        assertEquals(VipInfoActivityV2.class.getName(), vipPage.getComponent().getClassName());
        // Choosing the upgrade starts the VIP page and closes the form at once.
        assertTrue(screen.isFinishing());
        // The VIP page loads the member afresh: the server now holds them as a VIP.
        AppTestSupport.send(server, "PUT", "users/15501", "{\"vip\": true}");
        Activity vip = AppTestSupport.launch(vipPage).get();
        assertTrue(AppTestSupport.waitFor(() -> "您是VIP会员".equals(((TextView) vip.findViewById(R.id.header_title)).getText().toString())));
        assertEquals("我的等级：金牌服务商", ((TextView) vip.findViewById(R.id.tv_vip_level)).getText().toString());
    }

    @Test
    public void aVipPublishesTheNewServiceWithItsImages() throws Exception {
        // The VIP flag is set on the server and then the user model is reloaded, so the form sees
        // a VIP and publishes without the limit dialog.
        AppTestSupport.send(server, "PUT", "users/15501", "{\"vip\": true}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadUser();
        Activity screen = newService();
        ServiceProductEditFragment form = form(screen);
        form.titleText.setText("新房开荒");
        addImage(screen, 1);
        form.submitButton.performClick();
        assertTrue(AppTestSupport.waitFor(screen::isFinishing));
        // Finds the new service by its title, URL-encoded as UTF-8 for the query string.
        JSONObject created = new JSONObject(AppTestSupport.send(server, "GET", "spProducts?title=" + java.net.URLEncoder.encode("新房开荒", "UTF-8"), null))
                .getJSONArray("items").getJSONObject(0);
        assertEquals("15212", created.getString("category_id"));
        assertEquals("content://images/1", created.getJSONArray("product_images").getJSONObject(0).getString("image"));
        // The stored product's id and product_id hold the same value.
        assertEquals(created.getString("id"), created.getString("product_id"));
    }
}
