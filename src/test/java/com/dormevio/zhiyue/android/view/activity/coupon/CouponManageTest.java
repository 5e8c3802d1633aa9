/*
 * Drives the shop owner's coupon screens end to end against a local server restarted for every
 * test, checking both what the screens show and what the server stores afterwards. Each test
 * reaches the one seeded coupon through openMyCoupons, then openRow opens either its holders list
 * (long press) or its edit form (plain click). Later checks read the coupon back with GET
 * coupons/14101 to confirm that edits, the notify flag and deletion reached the server. Toasts and
 * dialogs are read through Robolectric shadows, so each assertion looks at the latest one shown.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.order.OrderTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop owner's coupons: the More screen's coupon row, the edit form and the holders list. */
@RunWith(RobolectricTestRunner.class)
public class CouponManageTest {

    /**
     * Replaced in every setUp, so no server data carries over between tests.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stops the server even when a test fails.
        server.stop();
    }

    /** The start: the main screen's side menu opens the More screen, whose coupon row lists them. */
    MyCouponActivity openMyCoupons() throws Exception {
        MyCouponActivity activity = (MyCouponActivity) OrderTestSupport.openFromMore("14301", null, "优惠券管理", 0);
        ListView list = activity.findViewById(R.id.coupon_list);
        // The seed data holds exactly one coupon, so every later row lookup uses position 0.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1));
        return activity;
    }

    <T extends android.app.Activity> T openRow(MyCouponActivity activity, boolean longPress) throws Exception {
        // Opens the one coupon's row: a long press leads to the holders list and a click leads to
        // the edit form, as the tests below rely on.
        ListView list = activity.findViewById(R.id.coupon_list);
        // A null convertView makes the adapter build a fresh row, so its listeners are live even
        // though the list was never laid out.
        View row = list.getAdapter().getView(0, null, list);
        if (longPress) {
            list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        } else {
            list.performItemClick(row, 0, 0);
        }
        // The cast is not checked here; a wrong T fails with ClassCastException where the caller
        // assigns the result.
        @SuppressWarnings("unchecked")
        T screen = (T) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        return screen;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the view
     * lacks it.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void holdersListShowsTheirStatusAndMessagesAnotherMemberButNotYourself() throws Exception {
        CouponCustomerListActivity activity = openRow(openMyCoupons(), true);
        ListView list = ((com.dormevio.zhiyue.android.view.commen.LoadMoreListView)
                activity.findViewById(R.id.list_customer)).getListView();
        // The holders list loads asynchronously; this coupon has one holder.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张三", text(row, R.id.member_name));
        assertEquals("已使用", text(row, R.id.member_status_notice_info));
        row.findViewById(R.id.btn_member_msg).performClick();
        // When another member is signed in, the message button opens a screen for user 14302.
        assertEquals("14302", AppTestSupport.nextStarted().getStringExtra("userId"));

        // Signs in as that same holder, so the message button now targets the current user and
        // only toasts.
        CouponCheckScreenTest.login("14302");
        row.findViewById(R.id.btn_member_msg).performClick();
        assertEquals("不能给自己发私信", ShadowToast.getTextOfLatestToast());
        // The avatar still opens the profile of the signed-in user, unlike the message button.
        row.findViewById(R.id.image_member).performClick();
        assertEquals("14302", AppTestSupport.nextStarted().getStringExtra("userId"));
    }

    @Test
    public void notifyBoxShowsTheFlagAndUncheckingSendsIt() throws Exception {
        CouponCustomerListActivity activity = openRow(openMyCoupons(), true);
        CheckBox notify = activity.findViewById(R.id.check_notify);
        // The box starts disabled until the coupon's notify flag loads; the seed has it on.
        assertTrue(AppTestSupport.waitFor(() -> notify.isEnabled() && notify.isChecked()));
        notify.setChecked(false);
        // While the change is sending, the box is disabled and the progress view shows, which
        // blocks a second toggle.
        assertFalse(notify.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notify_progress).getVisibility());
        assertTrue(AppTestSupport.waitFor(notify::isEnabled));
        // Unchecking is stored as the string "0".
        assertTrue(AppTestSupport.send(server, "GET", "coupons/14101", null).contains("\"notify\":\"0\""));
    }

    @Test
    public void editFormPicksDatesAndTimesHidesExpiryAndSubmits() throws Exception {
        // Set on the server before the form opens, so the loaded form carries limit 1 and must
        // send it back on submit.
        AppTestSupport.send(server, "PUT", "coupons/14101", "{\"limit\":1}");
        CouponDetailEditActivity activity = openRow(openMyCoupons(), false);
        // couponMeta is set once the coupon has loaded; touching the form earlier would race the
        // load.
        assertTrue(AppTestSupport.waitFor(() -> activity.couponMeta != null));
        TextView start = activity.findViewById(R.id.text_start_date);
        // The picker opens on the date parsed from the field: "2024-3-5" gives month 2 because
        // DatePicker months count from zero.
        start.setText("2024-3-5");
        start.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker date = picker.getDatePicker();
        assertEquals(2024, date.getYear());
        assertEquals(2, date.getMonth());
        assertEquals(5, date.getDayOfMonth());
        // Month 3 here is April, written back zero-padded as "2024-04-09".
        date.updateDate(2024, 3, 9);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the tasks queued on the main looper so the picked date reaches the field.
        AppTestSupport.advance(0);
        assertEquals("2024-04-09", start.getText().toString());

        ((CheckBox) activity.findViewById(R.id.check_forever)).setChecked(true);
        // Ticking "forever" hides the expiry section; the saved coupon later shows clientEndTime
        // 0.
        assertEquals(View.GONE, activity.findViewById(R.id.lay_expiry).getVisibility());

        ((CheckBox) activity.findViewById(R.id.check_schedule)).setChecked(true);
        TextView time = activity.findViewById(R.id.text_schedule_time);
        time.setText("09:30");
        time.performClick();
        Dialog timeDialog = ShadowDialog.getLatestDialog();
        TimePicker timePicker = timeDialog.findViewById(R.id.time_picker);
        // The time dialog opens on the field's "09:30", parsed into hour 9 and minute 30.
        assertEquals(9, (int) timePicker.getCurrentHour());
        assertEquals(30, (int) timePicker.getCurrentMinute());
        timePicker.setCurrentHour(7);
        timePicker.setCurrentMinute(5);
        timeDialog.findViewById(R.id.ok).performClick();
        // OK writes the time zero-padded ("07:05" for 7 and 5) and closes the dialog.
        assertEquals("07:05", time.getText().toString());
        assertFalse(timeDialog.isShowing());

        activity.findViewById(R.id.btn_submit).performClick();
        // Submitting asks for confirmation first; the form closes only after it is accepted.
        CouponCheckScreenTest.confirm();
        assertTrue(AppTestSupport.waitFor(activity::isFinishing));
        String saved = AppTestSupport.send(server, "GET", "coupons/14101", null);
        // The saved coupon keeps limit 1 from the server, takes the open end and is published.
        assertTrue(saved.contains("\"clientEndTime\":0") && saved.contains("\"state\":\"published\"")
                && saved.contains("\"limit\":1"));
    }

    @Test
    public void timePickerWithABadTimeSaysSoAndCancelLeavesTheField() throws Exception {
        CouponDetailEditActivity activity = openRow(openMyCoupons(), false);
        TextView time = activity.findViewById(R.id.text_schedule_time);
        time.setText("soon");
        time.performClick();
        // Text that cannot be parsed as a time still opens the dialog, after a toast.
        assertEquals("时间格式不正确", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // Cancel leaves the field exactly as typed.
        assertEquals("soon", time.getText().toString());
    }

    @Test
    public void deletingFromTheFormAsksWithTheTitleAndRemovesTheCoupon() throws Exception {
        CouponDetailEditActivity activity = openRow(openMyCoupons(), false);
        assertTrue(AppTestSupport.waitFor(() -> activity.couponMeta != null));
        activity.findViewById(R.id.btn_delete).performClick();
        // The delete confirmation quotes the coupon's title as its message.
        android.app.AlertDialog dialog = CouponCheckScreenTest.confirm();
        assertEquals("满50减10", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        assertTrue(AppTestSupport.waitFor(activity::isFinishing));
        // The coupon list on the server no longer includes the deleted coupon's id.
        assertFalse(AppTestSupport.send(server, "GET", "coupons", null).contains("14101"));
    }
}
