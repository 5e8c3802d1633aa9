/*
 * Exercises the owner's item form, reached through the new button of the shop list that setUp
 * opens into items. Forms are launched from the recorded Intent. Screens that return data are read
 * with shadowOf(...).getNextStartedActivityForResult, and their result is handed back to the form
 * with receiveResult. The server is restarted per test, so edits such as clearing the owner's
 * phone stay in one test.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** The shop owner's item form: all-day hours lock the hour rows, the picture hint, the phone binding. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailEditActivityTest {

    StubServer server;
    /**
     * The shop list, the common starting point of every test.
     */
    OrderListActivity items;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        items = (OrderListActivity) OrderTestSupport.openFromMore("我的店铺");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the text of the TextView with that id on any activity.
     */
    static String text(android.app.Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void allDayFillsAndLocksTheHoursAndTheHintCountsPictures() throws Exception {
        items.findViewById(R.id.btn_new).performClick();
        OrderDetailEditActivity form = (OrderDetailEditActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // A blank form has no pictures, so the hint offers all nine slots.
        assertEquals("还可以添加9张图片，共9张", text(form, R.id.text_image_hint));
        // Checking all-day fills 00:00 to 23:59 and makes both hour rows unclickable. Unchecking
        // puts the begin hour back to 08:00 and makes the rows clickable again.
        form.findViewById(R.id.check_all_day).performClick();
        assertEquals("00:00", text(form, R.id.text_shop_hour_begin));
        assertEquals("23:59", text(form, R.id.text_shop_hour_end));
        assertFalse(form.findViewById(R.id.lay_shop_hour_begin).isClickable());
        assertFalse(form.findViewById(R.id.lay_shop_hour_end).isClickable());
        form.findViewById(R.id.check_all_day).performClick();
        assertEquals("08:00", text(form, R.id.text_shop_hour_begin));
        assertTrue(form.findViewById(R.id.lay_shop_hour_end).isClickable());
    }

    @Test
    public void anOwnerWithoutAPhoneIsSentToBindOne() throws Exception {
        // The owner's phone is cleared on the server, and loadUser refreshes the app's user before
        // the form opens.
        AppTestSupport.send(server, "PUT", "users/13001", "{\"phone\":\"\"}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadUser();
        items.findViewById(R.id.btn_new).performClick();
        OrderDetailEditActivity form = (OrderDetailEditActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult bind = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(VipBindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());
        assertEquals(12, bind.requestCode);
        assertEquals("bind", bind.intent.getStringExtra("type"));
    }

    @Test
    public void theMapPutsTheShopWhereTheDeviceIs() throws Exception {
        // Saves a device position as "lat,lng" in the location preferences. commit writes
        // synchronously, so the value is there before the map reads it.
        ZhiyueApplication.getInstance().getSharedPreferences(com.amap.api.location.LocationManagerProxy.PREFS, 0).edit()
                .putString("position", "31.23,121.47").commit();
        items.findViewById(R.id.btn_new).performClick();
        OrderDetailEditActivity form = (OrderDetailEditActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        form.findViewById(R.id.text_shop_location).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        ShopMapLocationActivity map = (ShopMapLocationActivity) AppTestSupport.launch(opened.intent).get();
        map.findViewById(R.id.btn_locate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> map.cameraPosition != null && map.cameraPosition.target.latitude > 31));
        map.findViewById(R.id.btn_confirm).performClick();
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        // The coordinates come back as strings and are parsed and compared within 1e-5.
        assertEquals(121.47, Double.parseDouble(result.getStringExtra("SHOP_LNG")), 1e-5);
        assertEquals(31.23, Double.parseDouble(result.getStringExtra("SHOP_LAT")), 1e-5);
        // Feeds the map's result into the form as if it had returned. The location text then
        // starts with the longitude.
        shadowOf(form).receiveResult(opened.intent, android.app.Activity.RESULT_OK, result);
        assertTrue(text(form, R.id.text_shop_location).startsWith("121.47"));
    }

    @Test
    public void aNewItemIsPreviewedAndSubmittedFromThePreview() throws Exception {
        items.findViewById(R.id.btn_new).performClick();
        OrderDetailEditActivity form = (OrderDetailEditActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        ((TextView) form.findViewById(R.id.edit_item_title)).setText("东门面馆");
        // The preview is started for a result and shows the typed title in its header.
        form.findViewById(R.id.btn_preview).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        OrderProductPreviewActivity preview = (OrderProductPreviewActivity) AppTestSupport.launch(opened.intent).get();
        assertEquals("东门面馆", text(preview, R.id.header_title));
        preview.findViewById(R.id.confirm_widget).performClick();
        assertTrue(AppTestSupport.waitFor(preview::isFinishing));
        // Confirming in the preview submits the item. The owner's item list on the server then
        // contains it.
        assertTrue(AppTestSupport.send(server, "GET", "orderItems?ownerUserId=13001&limit=20", null).contains("东门面馆"));
    }
}
