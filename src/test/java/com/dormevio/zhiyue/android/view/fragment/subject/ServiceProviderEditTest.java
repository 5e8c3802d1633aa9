/*
 * Tests the provider details form, opened from the service centre's edit entry after signing in
 * member 15501 against a fresh stub server. setUp walks the screens in order and waits until the
 * provider's name has loaded, so each test starts from a filled form. One test changes the phone
 * through its own edit screen and checks the server record; the other removes the record first so
 * the save fails.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditChangePhoneActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProviderEditActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The member's provider details, from the service centre's "编辑资料". */
@RunWith(RobolectricTestRunner.class)
public class ServiceProviderEditTest {

    StubServer server;
    /**
     * Set in setUp and shared by both tests; results are delivered to this activity, and its
     * finishing state is checked.
     */
    ServiceProviderEditActivity screen;
    ServiceProviderEditFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signedInBefore("15501");
        ServiceAroundTest.serviceHome(server).findViewById(R.id.sp_home_mine).performClick();
        AppTestSupport.launch(AppTestSupport.nextStarted()).get().findViewById(R.id.tv_pc_edit).performClick();
        screen = (ServiceProviderEditActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        fragment = (ServiceProviderEditFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_service_center);
        // Waiting for the name means the provider record was fetched before any test clicks.
        assertTrue(AppTestSupport.waitFor(() -> "李明家政".contentEquals(fragment.nameEdit.getText())));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aChangedPhoneIsSavedAndTheScreenCloses() throws Exception {
        fragment.phoneText.performClick();
        Intent phone = AppTestSupport.nextStarted();
        assertEquals(ServiceProductEditChangePhoneActivity.class.getName(), phone.getComponent().getClassName());
        // The phone screen receives the current number through EXTRA_PHONE.
        assertEquals("13800015501", phone.getStringExtra(ServiceProviderEditFragment.EXTRA_PHONE));
        Activity edit = AppTestSupport.launch(phone).get();
        ((EditText) edit.findViewById(R.id.et_edit_field)).setText("5550000");
        edit.findViewById(R.id.btn_edit_field_ok).performClick();
        // Robolectric does not deliver results itself, so the edit screen's result is passed to
        // the provider screen by hand.
        shadowOf(screen).receiveResult(phone, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        fragment.submitButton.performClick();
        assertTrue(AppTestSupport.waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Provider 15001's telephone must now be the new number, which shows that the submit sent
        // it.
        assertEquals("5550000", new JSONObject(AppTestSupport.send(server, "GET", "spProviders/15001", null)).getString("telephone"));
    }

    @Test
    public void aFailedSaveSaysSoAndTheFormStays() throws Exception {
        // Deleting provider 15001 on the server makes the save fail.
        AppTestSupport.send(server, "DELETE", "spProviders/15001", null);
        fragment.submitButton.performClick();
        assertTrue(AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("操作失败")));
        assertFalse(screen.isFinishing());
        // After the failure the form stays open and the submit button is clickable again, so the
        // member can retry.
        assertTrue(fragment.submitButton.isClickable());
    }
}
