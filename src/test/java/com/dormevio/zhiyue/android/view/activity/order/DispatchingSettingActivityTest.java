package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An item's delivery settings: loaded on open, switched, saved when the owner leaves. */
@RunWith(RobolectricTestRunner.class)
public class DispatchingSettingActivityTest {

    StubServer server;
    DispatchingSettingActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchingSettingActivity.start(host, "13201");
        activity = (DispatchingSettingActivity) AppTestSupport.launch(org.robolectric.Shadows.shadowOf(host)
                .getNextStartedActivity()).get();
        EditText address = activity.findViewById(R.id.et_dispatch_address);
        assertTrue(AppTestSupport.waitFor(() -> "东门商业街12号".equals(address.getText().toString())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_dispatch_address).getVisibility());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFeeSwitchedOnIsSavedOnLeaving() throws Exception {
        activity.findViewById(R.id.switchbtn_dispatch_selector_1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_dispatch_price).getVisibility());
        ((EditText) activity.findViewById(R.id.et_dispatch_price)).setText("5");
        activity.finish();
        assertTrue(AppTestSupport.waitFor(activity::isFinishing));
        JSONObject saved = new JSONObject(AppTestSupport.send(server, "GET", "deliveries/13201", null));
        assertEquals("1", saved.getString("toHome"));
        assertEquals("5", saved.getString("minAmount"));
        assertEquals("1", saved.getString("self"));
    }

    @Test
    public void theLastWayCannotBeSwitchedOffAndAnEmptyTickedAreaIsRefused() throws Exception {
        activity.findViewById(R.id.switchbtn_dispatch_selector_2).performClick();
        assertEquals("送货上门和到店自提至少选一种", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_dispatch_address).getVisibility());

        activity.findViewById(R.id.switchbtn_dispatch_selector_1).performClick();
        ((CheckBox) activity.findViewById(R.id.dispatch_selector_1)).setChecked(true);
        activity.finish();
        assertFalse(activity.isFinishing());
        assertTrue(AppTestSupport.send(server, "GET", "deliveries/13201", null).contains("\"toHome\":\"0\""));
    }
}
