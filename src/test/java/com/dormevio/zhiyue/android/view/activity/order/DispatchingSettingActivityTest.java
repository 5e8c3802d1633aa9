/*
 * Tests an item's delivery settings screen, opened from the item's preview in the owner's list,
 * against a local server restarted for each test. The screen loads the item's delivery record,
 * lets the owner switch the home delivery and pickup options, and saves when the screen finishes.
 * Tests read the record back with GET deliveries/<id> to see what was stored, or that nothing was.
 * A failed load closes the screen, and settings that break a rule keep it open and unsaved.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An item's delivery settings, from its preview in the owner's item list: loaded, switched, saved on leaving. */
@RunWith(RobolectricTestRunner.class)
public class DispatchingSettingActivityTest {

    /**
     * Restarted by setUp, so a test that stops it affects only itself.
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

    /** The delivery settings of the owner's item at position in their list. */
    static DispatchingSettingActivity open(int position) throws Exception {
        // Goes through the item preview, so this depends on the list order built by
        // OrderListPreviewTest.preview; position 1 is item 13202 and position 0 is item 13201.
        OrderListPreviewTest.preview(position).findViewById(R.id.btn_dispatching).performClick();
        // launch builds the activity from the intent the button started, as the app would.
        return (DispatchingSettingActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
    }

    @Test
    public void aNewItemsFeeSwitchedOnIsKeptOnLeavingAndReadBack() throws Exception {
        DispatchingSettingActivity activity = open(1);
        // The loading dialog exists once loading has begun and is dismissed when it ends; no toast
        // means the load did not fail.
        assertTrue(AppTestSupport.waitFor(() -> activity.loadingDialog != null && !activity.loadingDialog.isShowing()));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Switching home delivery on reveals its fee field.
        activity.findViewById(R.id.switchbtn_dispatch_selector_1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_dispatch_price).getVisibility());
        ((EditText) activity.findViewById(R.id.et_dispatch_price)).setText("5");
        // Finishing triggers the save; the record then reads toHome "1" and minAmount "5".
        activity.finish();
        assertTrue(AppTestSupport.waitFor(activity::isFinishing));
        JSONObject saved = new JSONObject(AppTestSupport.send(server, "GET", "deliveries/13202", null));
        assertEquals("1", saved.getString("toHome"));
        assertEquals("5", saved.getString("minAmount"));
        // Opening again must fill the fee from the saved record before it is edited to 8.
        DispatchingSettingActivity again = open(1);
        EditText fee = again.findViewById(R.id.et_dispatch_price);
        assertTrue(AppTestSupport.waitFor(() -> "5".equals(fee.getText().toString())));
        fee.setText("8");
        again.finish();
        assertTrue(AppTestSupport.waitFor(again::isFinishing));
        assertTrue(AppTestSupport.send(server, "GET", "deliveries/13202", null).contains("\"minAmount\":\"8\""));
    }

    @Test
    public void settingsThatFailToLoadCloseTheScreenUnsaved() throws Exception {
        // The button is taken before the server stops, because reaching the preview needs the
        // server.
        View dispatching = OrderListPreviewTest.preview(0).findViewById(R.id.btn_dispatching);
        server.stop();
        dispatching.performClick();
        DispatchingSettingActivity activity = (DispatchingSettingActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // With no server, loading fails and the screen closes itself without saving.
        assertTrue(AppTestSupport.waitFor(activity::isFinishing));
    }

    @Test
    public void theLastWayCannotBeSwitchedOffAndAnEmptyTickedAreaIsRefused() throws Exception {
        DispatchingSettingActivity activity = open(0);
        EditText address = activity.findViewById(R.id.et_dispatch_address);
        // The address field fills from item 13201's record, which has only pickup on.
        assertTrue(AppTestSupport.waitFor(() -> "东门商业街12号".equals(address.getText().toString())));
        activity.findViewById(R.id.switchbtn_dispatch_selector_2).performClick();
        // Turning off the last enabled way is refused with a toast, and its address section stays
        // shown.
        assertEquals("送货上门和到店自提至少选一种", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_dispatch_address).getVisibility());

        activity.findViewById(R.id.switchbtn_dispatch_selector_1).performClick();
        ((CheckBox) activity.findViewById(R.id.dispatch_selector_1)).setChecked(true);
        activity.finish();
        // An enabled home delivery with an empty area blocks leaving, so the screen stays open and
        // the server still holds toHome "0".
        assertFalse(activity.isFinishing());
        assertTrue(AppTestSupport.send(server, "GET", "deliveries/13201", null).contains("\"toHome\":\"0\""));
    }
}
