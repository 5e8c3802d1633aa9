/*
 * Covers the address picker opened from a service detail's address row. setUp signs in member 5001
 * and then reaches the detail through ProviderPageTest.detail. Small helpers open the picker,
 * press the latest dialog's positive button, and build row views from the list's adapter. The
 * tests check several things: the default address is picked first, and marking a row, deleting and
 * setting a default keep or move the pick as expected. They also check that a chosen address
 * returns to the detail page as a result. Finally, they check that the edit form's linked
 * province, city and area pagers save an area and reopen at it.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The service addresses, opened from a service's detail page to pick where the service comes. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAddrManagerTest {

    StubServer server;
    /**
     * Built in setUp and shared by each test. It opens the picker and, in the first test, receives
     * the picker's result.
     */
    ServiceDetailInfoActivity detail;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signedInBefore("5001");
        detail = ProviderPageTest.detail(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ServiceAddrManagerActivity open() throws Exception {
        // The picker is whatever activity the detail's address row starts, launched from its
        // intent.
        detail.findViewById(R.id.sdi_address).performClick();
        return (ServiceAddrManagerActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
    }

    /**
     * This acts on the dialog shown last, so it must come right after the click that opens the
     * confirmation.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Each call builds a new row view from the adapter with no view to reuse. The view therefore
     * reflects the adapter's current state, and clicks on it run that row's listeners.
     */
    private static View row(ServiceAddrManagerActivity screen, int position) {
        ListView list = screen.findViewById(R.id.lv_addresses);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theDefaultIsPickedFirstAndDeletingOneKeepsThePick() throws Exception {
        ServiceAddrManagerActivity screen = open();
        // The wait needs both the three rows and a non-null selection, since the pick is set once
        // the list has loaded. Address 15602 is picked first.
        assertTrue(AppTestSupport.waitFor(() -> screen.addressAdapter.getCount() == 3 && screen.selectedAddress != null));
        assertEquals("15602", screen.selectedAddress.getAddress_id());
        // The header progress must be hidden once the load has ended.
        assertEquals(View.GONE, screen.findViewById(R.id.header_progress).getVisibility());

        // A tapped row is the only one marked.
        row(screen, 1).performClick();
        // Tapping row 1 marks only that row, yet selectedAddress stays 15602, as the next
        // assertion shows.
        assertTrue(row(screen, 1).isSelected());
        assertTrue(!row(screen, 0).isSelected() && !row(screen, 2).isSelected());
        assertEquals("15602", screen.selectedAddress.getAddress_id());

        // Deleting the third row, which is not the pick, leaves two rows and keeps 15602 picked.
        row(screen, 2).findViewById(R.id.btn_addr_delete).performClick();
        confirm();
        assertTrue(AppTestSupport.waitFor(() -> screen.addressAdapter.getCount() == 2));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("15602", screen.selectedAddress.getAddress_id());

        // Making the first the default; then picking it hands it back to the detail page.
        row(screen, 0).findViewById(R.id.btn_addr_default).performClick();
        // Both the toast and item 0's isDefault are awaited, because the toast alone does not show
        // that the list was updated.
        assertTrue(AppTestSupport.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())
                && screen.addressAdapter.getItem(0).isDefault()));
        row(screen, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The picker's result intent is handed to the detail as the answer to the request it
        // started for a result. The address row then shows 东区1号楼.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        assertEquals("东区1号楼", ((TextView) detail.findViewById(R.id.sdi_address)).getText().toString());
    }

    @Test
    public void aPickStillListedIsKeptAndAFailedDeleteSaysSo() throws Exception {
        ServiceAddrManagerActivity screen = open();
        assertTrue(AppTestSupport.waitFor(() -> screen.addressAdapter.getCount() == 3 && screen.selectedAddress != null));
        AddressDetailMeta third = screen.addressAdapter.getItem(2);
        // selectAddress and afterDelete are called directly, with no delete. The pick must then
        // become a different object that still has id 15603, that is, the entry from the reloaded
        // list.
        screen.selectAddress(third);
        screen.afterDelete();
        assertTrue(AppTestSupport.waitFor(() -> screen.selectedAddress != third));
        assertEquals("15603", screen.selectedAddress.getAddress_id());

        // Deleting 15603 on the server first makes the row's own delete request fail with 删除失败.
        // The header progress must still end up hidden.
        AppTestSupport.send(server, "DELETE", "spAddresses/15603", null);
        row(screen, 2).findViewById(R.id.btn_addr_delete).performClick();
        confirm();
        assertTrue(AppTestSupport.waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, screen.findViewById(R.id.header_progress).getVisibility());

        // The address text picks the address and goes back.
        row(screen, 0).findViewById(R.id.tv_addr_detail).performClick();
        // Tapping the address text finishes the picker with address 15601 in EXTRA_ADDRESS.
        assertTrue(screen.isFinishing());
        assertEquals("15601", ((AddressDetailMeta) shadowOf(screen).getResultIntent()
                .getSerializableExtra(ServiceAddrManagerActivity.EXTRA_ADDRESS)).getAddress_id());
    }

    /**
     * Returns 0 while a pager has no adapter yet, so waits can poll before the form has loaded its
     * regions.
     */
    private static int pages(ViewPager pager) {
        return pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
    }

    @Test
    public void aRowsEditPicksProvinceCityAndAreaAndSavesTheAddressThenReopensAtIt() throws Exception {
        ServiceAddrManagerActivity screen = open();
        assertTrue(AppTestSupport.waitFor(() -> screen.addressAdapter.getCount() == 3));
        row(screen, 0).findViewById(R.id.btn_addr_edit).performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewPager provinces = form.findViewById(R.id.vp_addr_province);
        ViewPager cities = form.findViewById(R.id.vp_addr_city);
        ViewPager areas = form.findViewById(R.id.vp_addr_area);
        // 北京: 北京市 and its 朝阳区, 海淀区; then 河北: 石家庄 (长安区), 保定 (莲池区, 竞秀区)
        assertTrue(AppTestSupport.waitFor(() -> pages(cities) == 1 && pages(areas) == 2));
        // Each pager change reloads the pagers below it, so the test waits for the new page counts
        // before moving the next pager.
        provinces.setCurrentItem(1);
        assertTrue(AppTestSupport.waitFor(() -> pages(cities) == 2 && pages(areas) == 1));
        cities.setCurrentItem(1);
        assertTrue(AppTestSupport.waitFor(() -> pages(areas) == 2));
        areas.setCurrentItem(1);
        ((EditText) form.findViewById(R.id.et_addr_place)).setText("竞秀街5号");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppTestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject saved = new JSONObject(AppTestSupport.send(server, "GET", "spAddresses/15601", null));
        // The saved record on the server carries area_id 15752 for the chosen area, and row 0
        // shows the new place text.
        assertEquals("15752", saved.getString("area_id"));
        assertEquals("竞秀街5号", ((TextView) row(screen, 0).findViewById(R.id.tv_addr_detail)).getText().toString());

        // Edited again, the form opens at the stored 河北, 保定, 竞秀区, and a new phone keeps the area.
        row(screen, 0).findViewById(R.id.btn_addr_edit).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewPager area = again.findViewById(R.id.vp_addr_area);
        // The form reopens at the stored region: the second province, and two area pages with the
        // second one current.
        assertTrue(AppTestSupport.waitFor(() -> pages(area) == 2 && area.getCurrentItem() == 1));
        assertEquals(1, ((ViewPager) again.findViewById(R.id.vp_addr_province)).getCurrentItem());
        ((EditText) again.findViewById(R.id.et_addr_phone)).setText("13800000009");
        // Resetting the toast means the wait below can only be met by a new 保存成功 from this save.
        ShadowToast.reset();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // Changing only the phone leaves area_id at 15752, so a save from the restored form keeps
        // the area.
        assertEquals("15752", new JSONObject(AppTestSupport.send(server, "GET", "spAddresses/15601", null)).getString("area_id"));
    }
}
