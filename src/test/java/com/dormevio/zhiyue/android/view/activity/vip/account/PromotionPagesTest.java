/*
 * Tests the promotion page reached from the "me" tab. setUp signs in member 5001, taps the
 * promotion row, launches the page and waits for its red packet data, so both tests start with
 * that data loaded. The first test checks that a packet kind with no live packets offers creation,
 * while a kind with live packets opens their list. The second fills in the create form, triggers
 * its limit check, then saves and reads the stored packet back from the stub server.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import static com.dormevio.zhiyue.android.AppTestSupport.nextStarted;
import static com.dormevio.zhiyue.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageCreateActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromotionPagesTest {

    StubServer server;
    MyPromoteActivity promote;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signedInBefore("5001");
        // The member opens "me" from the footer and taps my promotion.
        AppTestSupport.tab(4).findViewById(R.id.vip_my_promote).performClick();
        promote = AppTestSupport.<MyPromoteActivity>launch(nextStarted()).get();
        // Without this wait, the status texts could be read before the packet data has filled
        // them.
        assertTrue(waitFor(() -> promote.redPacketMeta != null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the field's text directly, with no key events; the form reads whatever text is there
     * when save is pressed.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void kindWithoutPacketsOffersToCreateAndLiveOnesOpenTheList() throws Exception {
        // The follow kind has no packets, so it offers 创建; the like kind has 3 live packets.
        assertEquals("创建", promote.followStatusText.getText().toString());
        assertEquals("3个红包投放中", promote.likeStatusText.getText().toString());
        promote.findViewById(R.id.lay_promote_follow).performClick();
        // Creation is started for a result, so it is read from the for-result queue and carries
        // kind 1. The list uses a plain start and carries type 2.
        Intent create = shadowOf(promote).getNextStartedActivityForResult().intent;
        assertEquals(MyRedPackageCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(1, create.getIntExtra("PROMOTION_RED_PACKAGE_TYPE", 0));
        promote.findViewById(R.id.lay_promote_like).performClick();
        Intent list = shadowOf(promote).getNextStartedActivity();
        assertEquals(MyRedPackageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("type", 0));
        ListView rows = AppTestSupport.launch(list).get().findViewById(R.id.my_red_package_list);
        // The list fills after launch. Each adapter item is a text line giving total, remaining
        // and state.
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        assertEquals("总额10.00元，剩余6.00元，投放中", rows.getAdapter().getItem(0));
    }

    @Test
    public void createFormChecksTheLimitsAndSendsTheAmountsInCents() throws Exception {
        promote.findViewById(R.id.lay_promote_follow).performClick();
        MyRedPackageCreateActivity form = AppTestSupport.<MyRedPackageCreateActivity>launch(
                shadowOf(promote).getNextStartedActivityForResult().intent).get();
        // A daily limit of 20 over a total of 10 is refused with a toast, and nothing is sent.
        type(form, R.id.et_amrpc_amount, "10");
        type(form, R.id.et_amrpc_per_day, "20");
        type(form, R.id.et_amrpc_per_user, "1");
        form.findViewById(R.id.btn_amrpc_save).performClick();
        assertEquals("每日上限不能大于红包总金额", ShadowToast.getTextOfLatestToast());

        // Now the total is 100 and the daily limit 10; the per-user value of 1 is kept from
        // before, so this save passes the check.
        type(form, R.id.et_amrpc_amount, "100");
        type(form, R.id.et_amrpc_per_day, "10");
        form.findViewById(R.id.btn_amrpc_save).performClick();
        // The progress header shows while the save is in flight, and the form finishes once it
        // succeeds.
        assertEquals(View.VISIBLE, form.findViewById(R.id.header_progress).getVisibility());
        assertTrue(waitFor(form::isFinishing));
        String saved = AppTestSupport.send(server, "GET", "redPackets?type=1", null);
        // Amounts are stored in cents: 100 becomes 10000, 10 becomes 1000 and 1 becomes 100. The
        // stored title 关注我，领红包 was never typed into the form.
        assertTrue(saved, saved.contains("\"amount\":10000") && saved.contains("\"dayAmount\":1000")
                && saved.contains("\"personalAmount\":100") && saved.contains("关注我，领红包"));
    }
}
