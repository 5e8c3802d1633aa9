/*
 * Drives the grab screens against a stub server. Each test signs in as user 5001 and makes a
 * footer tab show the district page. It then taps that page's grab entry and opens one grab
 * sub-screen through a button on the grab page. openFromGrabPage walks that path and returns the
 * second activity it launches, while list and row read rendered text out of list adapters. Tests
 * change the stub's records before or during a flow to reach the failure cases, and every test
 * gets its own server from setUp.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The grab pages, reached from the district page's floating grab entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GrabScreensTest {

    /**
     * Started anew before every test; tests shape or read its data with PUT, DELETE and GET
     * requests sent through AppTestSupport.send.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The grab form's saved apply is later looked up under this same user id
        // (grabApplies?userId=5001).
        AppTestSupport.signedInBefore("5001");
        // the main screen's 广场 footer tab (a square clip) shows the district page
        AppTestSupport.send(server, "PUT", "clips/2003", "{\"columnType\":18}");
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, since JUnit always calls @After methods.
        server.stop();
    }

    /** Taps the district page's grab entry and opens the grab page's button as a user does. */
    private Activity openFromGrabPage(int buttonId) throws Exception {
        // Index 3 is the footer tab that setUp's clip change turns into the district page holding
        // the grab entry.
        View gif = AppTestSupport.tab(3).findViewById(R.id.gif_dml);
        // The entry is touched only once it is shown; the check is retried through waitFor rather
        // than asserted once.
        assertTrue(AppTestSupport.waitFor(() -> gif.getVisibility() == View.VISIBLE));
        // A down and an up event at the same time and point (1,1) reach the entry's touch handling
        // the way a finger tap does; the entry is driven this way rather than with performClick.
        long now = SystemClock.uptimeMillis();
        gif.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        gif.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // The grab page is the activity the entry's tap started, built from that recorded intent.
        Activity grab = AppTestSupport.<Activity>launch(AppTestSupport.nextStarted()).get();
        View button = grab.findViewById(buttonId);
        // The click sits inside the waited condition, so it is repeated with each check until
        // settle(0) reports true.
        assertTrue(AppTestSupport.waitFor(() -> {
            button.performClick();
            return AppTestSupport.settle(0);
        }));
        // Whatever screen the button started, unchecked; each test casts it to the class it
        // expects.
        return AppTestSupport.<Activity>launch(AppTestSupport.nextStarted()).get();
    }

    private static ListView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Builds a fresh row view from the adapter and reads it as a TextView, so it fits only lists
     * whose rows are plain TextViews.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void theFormEnablesWithTheSettingsTakesTheEndTimeAndASubmitGoesOnToPay() throws Exception {
        ApplyGrabActivity form = (ApplyGrabActivity) openFromGrabPage(R.id.grab_apply);
        // Submit stays disabled until the grab settings have loaded; waiting here keeps the later
        // clicks from hitting a disabled form.
        assertTrue(AppTestSupport.waitFor(() -> form.submitButton.isEnabled()));
        form.endTimeText.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picked time is set on the dialog and confirmed with its positive button, which
        // writes it into the end-time field.
        picker.updateTime(14, 30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the ending is checked because the field's text holds more than the picked hour and
        // minute.
        assertTrue(form.endTimeText.getText().toString().endsWith("14:30"));

        ((EditText) form.findViewById(R.id.grab_title)).setText("周末抢红包");
        form.submitButton.performClick();
        // A successful submit closes the form, and the next started intent is the pay screen.
        assertTrue(AppTestSupport.waitFor(form::isFinishing));
        Intent pay = AppTestSupport.nextStarted();
        assertTrue(pay.getComponent().getClassName().endsWith("OrderPayActivity"));
        // The pay screen receives the string "10" as its payInfo extra.
        assertEquals("10", pay.getStringExtra("payInfo"));
        // The stub now holds the apply with the typed title under user 5001, so the submit reached
        // the server.
        assertTrue(AppTestSupport.send(server, "GET", "grabApplies?userId=5001", null).contains("周末抢红包"));
    }

    @Test
    public void aFailedSettingsLoadLeavesTheFormDisabled() throws Exception {
        // With settings record 1001 removed, the form's settings load fails.
        AppTestSupport.send(server, "DELETE", "grabSettings/1001", null);
        ApplyGrabActivity form = (ApplyGrabActivity) openFromGrabPage(R.id.grab_apply);
        // The hidden progress and a shown toast together mark a finished, failed load; checking
        // the button only after that keeps the assertion from passing merely because loading is
        // still under way.
        assertTrue(AppTestSupport.waitFor(() -> form.findViewById(R.id.header_progress).getVisibility() == View.GONE
                && ShadowToast.getLatestToast() != null));
        assertFalse(form.submitButton.isEnabled());
    }

    @Test
    public void theDoTabMovesBothIndicatorsAndListsTheTakers() throws Exception {
        GrabResultActivity result = (GrabResultActivity) openFromGrabPage(R.id.grab_result);
        ListView list = list(result, R.id.grab_winner_list);
        // The winners tab loads first and lists two rows.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertEquals("李明", row(list, 0));
        result.findViewById(R.id.grab_do_tab).performClick();
        // The do tab turns on both its inline and its floating indicator and hides the floating
        // winner indicator.
        assertEquals(View.VISIBLE, result.doIndicator.getVisibility());
        assertEquals(View.VISIBLE, result.floatDoIndicator.getVisibility());
        assertEquals(View.GONE, result.floatWinIndicator.getVisibility());
        // The same list is refilled for the do tab, going from two rows to one.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1 && "赵强".equals(row(list, 0))));
    }

    @Test
    public void likingTheTopWinnerCountsOneMoreAndTenThousandsShowAsWan() throws Exception {
        GrabBoardAllActivity board = (GrabBoardAllActivity) openFromGrabPage(R.id.grab_board_all);
        Button like = board.findViewById(R.id.btn_like_user_second);
        // The header turns visible once the board's data is in, so the like button holds a loaded
        // count.
        assertTrue(AppTestSupport.waitFor(() -> board.headerView.getVisibility() == View.VISIBLE));
        like.performClick();
        // A first tap likes and counts one up, from 9 to 10.
        assertTrue(AppTestSupport.waitFor(() -> like.getText().toString().endsWith("(10)")));
        like.performClick();
        // A second tap undoes the like and goes back to 9, so the button toggles.
        assertTrue(AppTestSupport.waitFor(() -> like.getText().toString().endsWith("(9)")));

        // Raises the winner's count on the stub to 11999, and initData reloads the board to pick
        // it up.
        AppTestSupport.send(server, "PUT", "grabWinners/9111", "{\"agrees\":11999}");
        board.initData();
        assertTrue(AppTestSupport.waitFor(() -> like.getText().toString().endsWith("(11999)")));
        like.performClick();
        // One more like makes 12000, which the button shows as whole ten-thousands: 12000 / 10000
        // = 1, so "(1万)".
        assertTrue(AppTestSupport.waitFor(() -> like.getText().toString().endsWith("(1万)")));
    }

    @Test
    public void theFloorsOfTheGrabShowAndAGrabWithNoneSaysLoadFailed() throws Exception {
        GrabWinnerFloorListActivity floors = (GrabWinnerFloorListActivity) openFromGrabPage(R.id.grab_floors);
        ListView list = list(floors, R.id.grab_floor_list);
        // The grab's three floors load, and row 1 reads as number, name and text.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        assertEquals("8# 王芳: 抢到了", row(list, 1));

        // Removes the three floor records the first load showed, leaving the grab with none.
        for (int id = 9121; id <= 9123; id++) {
            AppTestSupport.send(server, "DELETE", "grabFloors/" + id, null);
        }
        Activity none = openFromGrabPage(R.id.grab_floors);
        // An empty floor list ends in the load-failed toast.
        assertTrue(AppTestSupport.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast())));
        // The floors screen stays open after that toast rather than closing.
        assertFalse(none.isFinishing());
    }
}
