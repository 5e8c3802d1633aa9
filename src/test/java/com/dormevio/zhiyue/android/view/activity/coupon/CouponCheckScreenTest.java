/*
 * Tests the coupon check screen and the QR screen it leads to under Robolectric, each test against
 * its own stub server. openCoupon walks from the fixed-navigation footer through the collection
 * dialog and the coupon clip's feed to its only coupon. It returns once the body and the order
 * item are visible. openQrcode builds on it by signing in member 5001 and requesting the coupon.
 * Tests change server data mid-flow through AppTestSupport.send, and login switches the user on
 * screens that are already open. Dialogs are handled through the latest one shown, with confirm
 * pressing its positive button.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The coupon check screen, opened from the coupon clip the footer's collection button lists. */
@RunWith(RobolectricTestRunner.class)
public class CouponCheckScreenTest {

    /**
     * Created per test by startServer and stopped in tearDown. The static openCoupon takes it as a
     * parameter so the flow can run outside this class's instance.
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

    /**
     * Saves the user id and then calls loadUser. Tests use this to turn a visitor into a member
     * after a screen is already open, without relaunching it.
     */
    public static void login(String userId) throws Exception {
        ZhiyueApplication.getInstance().getAppSettings().saveUserId(userId);
        ZhiyueApplication.getInstance().getZhiyueModel().loadUser();
    }

    CouponCustomerDetailCheckActivity openCoupon() throws Exception {
        return openCoupon(server);
    }

    /** The start: the footer's collection lists the coupon clip; its first coupon opens. */
    public static CouponCustomerDetailCheckActivity openCoupon(StubServer server) throws Exception {
        // App resources are loaded before the activity is built so the footer has its buttons.
        // Child 2 of the footer is the collection button, and item 2 of its dialog is the coupon
        // clip.
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        FixNavActivity fixNav = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        ((ViewGroup) fixNav.findViewById(R.id.nav_fix_footer)).getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // The clip's feed must hold exactly one coupon. Clicking the view at position 0 starts the
        // check screen, which is then built from the recorded intent.
        ListView list = AppTestSupport.launch(AppTestSupport.nextStarted()).get().findViewById(R.id.main_feed_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        CouponCustomerDetailCheckActivity activity =
                (CouponCustomerDetailCheckActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // Returns only when both the body and the order item block are VISIBLE, so callers can
        // read coupon and shop text without waiting again.
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.body).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.lay_order_item).getVisibility() == View.VISIBLE));
        return activity;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button of the most recent dialog and returns that dialog so callers can
     * still read its message. It assumes a dialog is showing.
     */
    public static AlertDialog confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void refreshShowsTheServersNewCountAndKeepsTheBody() throws Exception {
        CouponCustomerDetailCheckActivity activity = openCoupon();
        assertEquals("满50减10", text(activity, R.id.text_coupon_title));
        // The count reads remaining over total, "剩余 5/10" at first. The PUT lowers left to 4 on
        // the server only, so the screen shows 4 only after the refresh reloads.
        assertEquals("剩余 5/10", text(activity, R.id.coupon_state_count));
        assertEquals("东门便利店", text(activity, R.id.text_item_title));
        AppTestSupport.send(server, "PUT", "coupons/14101", "{\"left\":4}");
        activity.findViewById(R.id.btn_refresh).performClick();
        // While refreshing, the header progress shows and the body stays VISIBLE, so the old
        // content is not hidden during the reload.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header_progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.body).getVisibility());
        assertTrue(AppTestSupport.waitFor(() -> text(activity, R.id.coupon_state_count).equals("剩余 4/10")));
    }

    @Test
    public void requestingAsksAVisitorToLogInAndGivesAMemberACouponWithItsQrCode() throws Exception {
        CouponCustomerDetailCheckActivity activity = openCoupon();
        // With no user signed in, a request first asks for confirmation. Confirming starts
        // VipLoginActivity for a result with request code 14.
        activity.findViewById(R.id.btn_request).performClick();
        confirm();
        assertEquals(14, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(VipLoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        // Once signed in, the request needs no dialog. The label turns "已领取", the QR screen starts
        // for user 5001, the count drops by one to 4/10, and the server lists coupon 14101 for
        // that user.
        login("5001");
        activity.findViewById(R.id.btn_request).performClick();
        assertTrue(AppTestSupport.waitFor(() -> text(activity, R.id.coupon_state_label).equals("已领取")));
        Intent qrcode = AppTestSupport.nextStarted();
        assertEquals(CouponCustomerInfoQrcodeActivity.class.getName(), qrcode.getComponent().getClassName());
        assertEquals("5001", qrcode.getStringExtra("userId"));
        assertEquals("剩余 4/10", text(activity, R.id.coupon_state_count));
        assertTrue(AppTestSupport.send(server, "GET", "userCoupons?userId=5001", null).contains("14101"));
    }

    @Test
    public void noCouponLeftRequestFails() throws Exception {
        CouponCustomerDetailCheckActivity activity = openCoupon();
        login("5001");
        // With left set to 0 the request fails. The coupon_request_fail toast appears and no
        // screen starts, because nextStarted returns null.
        AppTestSupport.send(server, "PUT", "coupons/14101", "{\"left\":0}");
        activity.findViewById(R.id.btn_request).performClick();
        assertTrue(AppTestSupport.waitFor(() -> activity.getString(R.string.coupon_request_fail)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(null, AppTestSupport.nextStarted());
    }

    @Test
    public void startingTheCheckShowsTheBannerThenTimesOutAndTheConfirmCloses() throws Exception {
        CouponCustomerDetailCheckActivity activity = openCoupon();
        login("5001");
        // Starting the check only shows the banner, and the count and label keep their unclaimed
        // values. Tapping the state view then starts a screen for the signed-in user's id.
        activity.findViewById(R.id.btn_start_check).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_start_banner).getVisibility());
        assertEquals("剩余 5/10", text(activity, R.id.coupon_state_count));
        assertEquals("未领取", text(activity, R.id.coupon_state_label));
        activity.couponStateView.performClick();
        assertEquals("5001", AppTestSupport.nextStarted().getStringExtra("userId"));

        // After 30000 ms of scheduler time the check ends in a dialog, and confirming it finishes
        // the activity.
        AppTestSupport.advance(30000);
        confirm();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callingTheShopDialsAfterTheConfirmAndReportsTheCall() throws Exception {
        CouponCustomerDetailCheckActivity activity = openCoupon();
        // Tapping the phone shows a confirmation whose message contains the shop's number.
        // Confirming starts a tel: intent. The call report reaches the server asynchronously, so
        // the calls query is polled, and a failed send counts as not yet reported.
        activity.findViewById(R.id.text_phone).performClick();
        AlertDialog dialog = confirm();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("5550100"));
        Intent dial = AppTestSupport.nextStarted();
        assertEquals("tel:5550100", dial.getDataString());
        assertTrue(AppTestSupport.waitFor(() -> {
            try {
                return AppTestSupport.send(server, "GET", "calls?phone=5550100", null).contains("14101");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void sharingRunsThePickedChoiceUnderTheCheckScreensCodes() throws Exception {
        CouponCustomerDetailCheckActivity activity = openCoupon();
        // The share dialog lists three choices. Picking index 1 starts an activity for a result
        // with code 12.
        activity.findViewById(R.id.btn_share).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(12, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    /** The member takes the coupon on the check screen, which opens their coupon's QR screen. */
    CouponCustomerInfoQrcodeActivity openQrcode() throws Exception {
        // The request made as member 5001 is what starts the QR screen. It is launched from that
        // intent and returned once its shop block shows.
        CouponCustomerDetailCheckActivity check = openCoupon();
        login("5001");
        check.findViewById(R.id.btn_request).performClick();
        assertTrue(AppTestSupport.waitFor(() -> text(check, R.id.coupon_state_label).equals("已领取")));
        CouponCustomerInfoQrcodeActivity activity =
                (CouponCustomerInfoQrcodeActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.lay_shop).getVisibility() == View.VISIBLE));
        return activity;
    }

    @Test
    public void theQrScreenDrawsTheCouponsCodeAndShowsItsShop() throws Exception {
        CouponCustomerInfoQrcodeActivity activity = openQrcode();
        // The QR drawable is only non-null once the code has been rendered. The shop name is also
        // held on couponItem, and tapping it opens the shop with orderItemId 14201.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_qrcode).getVisibility());
        assertTrue(((android.widget.ImageView) activity.findViewById(R.id.qrcode)).getDrawable() != null);
        assertEquals("东门便利店", text(activity, R.id.text_shop_name));
        assertEquals("5550100", text(activity, R.id.text_shop_phone));
        assertEquals("东门便利店", activity.couponItem.getShop().getName());
        activity.findViewById(R.id.text_shop_name).performClick();
        Intent shop = AppTestSupport.nextStarted();
        assertEquals("东门便利店", shop.getStringExtra("orderTitle"));
        assertEquals("14201", shop.getStringExtra("orderItemId"));
    }

    @Test
    public void aCouponWithoutQrCodeHasNoQrBlock() throws Exception {
        // The held user coupon 14401 has its qr field emptied before the flow, so the QR screen
        // must leave the QR block GONE.
        AppTestSupport.send(server, "PUT", "userCoupons/14401", "{\"qr\":\"\"}");
        // 张三 (14302), who holds the coupon, starts the check and taps its state for their own coupon.
        CouponCustomerDetailCheckActivity check = openCoupon();
        login("14302");
        check.findViewById(R.id.btn_start_check).performClick();
        check.couponStateView.performClick();
        CouponCustomerInfoQrcodeActivity activity =
                (CouponCustomerInfoQrcodeActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // The wait is on couponItem rather than on the shop block, so the QR block's visibility is
        // read only after the item has loaded.
        assertTrue(AppTestSupport.waitFor(() -> activity.couponItem != null));
        assertEquals(View.GONE, activity.findViewById(R.id.lay_qrcode).getVisibility());
    }

    @Test
    public void chatOpensAPrivateChatWithTheShopOwnerAndAVisitorMustLogIn() throws Exception {
        CouponCustomerInfoQrcodeActivity activity = openQrcode();
        // Chat opens with the shop owner's id 14301. After logout the same tap asks first, and
        // confirming starts the login for a result with code 5.
        activity.findViewById(R.id.btn_chat).performClick();
        assertEquals("14301", AppTestSupport.nextStarted().getStringExtra("userId"));

        ZhiyueApplication.getInstance().getZhiyueModel().logout();
        activity.findViewById(R.id.btn_chat).performClick();
        confirm();
        assertEquals(5, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void deleteAsksWithTheCouponsTitleThenRemovesIt() throws Exception {
        CouponCustomerInfoQrcodeActivity activity = openQrcode();
        // Delete asks for confirmation with the coupon's title as the message. The negative button
        // leaves the screen open, while the positive one removes the coupon, finishes the screen,
        // and drops 14101 from the user's list on the server.
        activity.findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("满50减10", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(!activity.isFinishing());
        activity.findViewById(R.id.btn_delete).performClick();
        confirm();
        assertTrue(AppTestSupport.waitFor(activity::isFinishing));
        assertTrue(!AppTestSupport.send(server, "GET", "userCoupons?userId=5001", null).contains("14101"));
    }

    @Test
    public void sharingFromTheQrScreenUsesItsCodes() throws Exception {
        CouponCustomerInfoQrcodeActivity activity = openQrcode();
        // Item 2 of the QR screen's share dialog starts an activity for a result with code 4,
        // which differs from the check screen's sharing code.
        activity.findViewById(R.id.btn_share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals(4, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
