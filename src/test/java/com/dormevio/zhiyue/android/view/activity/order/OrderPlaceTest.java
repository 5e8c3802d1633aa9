/*
 * Drives the customer's ordering path through Robolectric against a stub server: from a checked
 * coupon to its order item's shop page, then to a product's detail page or to the order form. The
 * helpers build on each other: openPreview starts from CouponCheckScreenTest.openCoupon,
 * openProduct and openForm start from openPreview, and verifyPhone runs the phone check on an open
 * form. Each helper waits for its screen's data before returning, so tests can assert on views at
 * once. Changes to server data go through AppTestSupport.send before the screen that reads them is
 * opened.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.sms.SmsGateway;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCheckScreenTest;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerDetailCheckActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.ShopCouponListForCustomerActivity;
import com.dormevio.zhiyue.android.view.activity.order.member.MemberFunctionViewActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop page a coupon's order item opens, and the order form its checkout opens. */
@RunWith(RobolectricTestRunner.class)
public class OrderPlaceTest {

    /**
     * Started in setUp and stopped in tearDown, so every helper call within one test talks to the
     * same running server.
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
     * Casts to TextView, so the id must name a TextView or a subclass such as a Button or
     * EditText; an id missing from the layout makes findViewById return null and this line throw a
     * NullPointerException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** From the start to the coupon, then its order item's shop page. */
    OrderPlacePreviewActivity openPreview() throws Exception {
        CouponCustomerDetailCheckActivity coupon = CouponCheckScreenTest.openCoupon(server);
        // The tap only records the start of the next screen; AppTestSupport.nextStarted hands back
        // that intent and AppTestSupport.launch builds the activity from it.
        coupon.findViewById(R.id.lay_order_item).performClick();
        OrderPlacePreviewActivity activity = (OrderPlacePreviewActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // Waits for both the body and the coupon and membership header, so callers can read the
        // header texts without waiting again.
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.body).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.lay_member_coupon).getVisibility() == View.VISIBLE));
        return activity;
    }

    @Test
    public void theShopPageShowsItsCouponsAndMembershipAndAVisitorLogsInToCheckOut() throws Exception {
        OrderPlacePreviewActivity activity = openPreview();
        assertEquals("东门便利店", text(activity, R.id.text_item_title));
        assertEquals("1张优惠券可领", text(activity, R.id.text_coupon_count));
        assertEquals("加入会员享受折扣", text(activity, R.id.text_member_msg));

        // No one is logged in yet, so checkout starts the login screen rather than the order form;
        // openForm logs in first to reach the form.
        activity.findViewById(R.id.btn_checkout).performClick();
        assertEquals(VipLoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        activity.findViewById(R.id.lay_coupon).performClick();
        ShopCouponListForCustomerActivity coupons =
                (ShopCouponListForCustomerActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        ListView list = coupons.findViewById(R.id.coupon_list);
        // The coupon list fills after it loads, so its count is polled; one entry matches the
        // header's count of one coupon.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1));

        // Only the started intent and its extra are checked; the member screen itself is never
        // launched.
        activity.findViewById(R.id.lay_member).performClick();
        Intent member = AppTestSupport.nextStarted();
        assertEquals(MemberFunctionViewActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("9折", member.getStringExtra("memberId"));
    }

    @Test
    public void aShopWithoutCouponsOrMemberDiscountShowsNoHeader() throws Exception {
        // Sets the order item's coupon param to "0" before any screen loads it, so the shop page
        // opens with no coupons to show.
        AppTestSupport.send(server, "PUT", "orderItems/14201", "{\"params\":{\"coupon\":\"0\"}}");
        CouponCustomerDetailCheckActivity coupon = CouponCheckScreenTest.openCoupon(server);
        coupon.findViewById(R.id.lay_order_item).performClick();
        OrderPlacePreviewActivity activity = (OrderPlacePreviewActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // openPreview cannot be used here, since it waits for the header to become visible and
        // here it must stay hidden; a non-null meta field marks the end of the load instead.
        assertTrue(AppTestSupport.waitFor(() -> activity.meta != null));
        // A further 500 ms lets any view update that follows the load land, so GONE below is the
        // settled state and not just the initial one.
        AppTestSupport.settle(500);
        assertEquals(View.GONE, activity.findViewById(R.id.lay_member_coupon).getVisibility());
    }

    /** The shop page's product row at position opens the product, once it is shown. */
    OrderProductDetailInfoActivity openProduct(int position) throws Exception {
        OrderPlacePreviewActivity preview = openPreview();
        android.view.ViewGroup rows = preview.findViewById(R.id.lay_products);
        // The shop page shows two product rows; the tests use position 0 for the product that can
        // be bought and position 1 for the group-buy product.
        assertTrue(AppTestSupport.waitFor(() -> rows.getChildCount() == 2));
        rows.getChildAt(position).performClick();
        OrderProductDetailInfoActivity detail =
                (OrderProductDetailInfoActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // The detail screen fetches its product after launch; a non-null product field marks that
        // load as done.
        assertTrue(AppTestSupport.waitFor(() -> detail.product != null));
        return detail;
    }

    @Test
    public void aProductInStockCountsDownAndBuysOneOutOfStockSaysWhyTheShopEntryGoesBack() throws Exception {
        OrderProductDetailInfoActivity water = openProduct(0);
        // Only the prefix is checked, as the rest of a countdown text varies with time.
        assertTrue(text(water, R.id.text_countdown).startsWith("剩余"));
        water.findViewById(R.id.btn_buy).performClick();
        // The buy button opens a popup window, not a dialog, so it is found through the
        // application's shadow as the latest popup.
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Confirming in the popup starts the order confirmation screen, checked here by its intent
        // only.
        popup.getContentView().findViewById(R.id.btn_purchase_confirm).performClick();
        assertEquals(OrderProductPlaceConfirmActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        OrderProductDetailInfoActivity group = openProduct(1);
        group.findViewById(R.id.btn_buy).performClick();
        // With stock short, buying the group product is refused with this toast.
        assertEquals("库存不足，还有团购订单未付款，请稍后再来", ShadowToast.getTextOfLatestToast());
        ((com.dormevio.zhiyue.android.view.widget.NLPullRefreshView) group.findViewById(R.id.pdi_refresh)).refresh();
        // Pull-to-refresh reloads the product; the refreshing flag clears when that reload ends,
        // and the shop tap waits for it.
        assertTrue(AppTestSupport.waitFor(() -> !group.refreshing));
        group.findViewById(R.id.btn_shop).performClick();
        // The shop button goes back by finishing the detail screen.
        assertTrue(group.isFinishing());
    }

    @Test
    public void aVisitorJoiningAGroupBuyIsAskedToLogInAMemberAsksForItsNotice() throws Exception {
        OrderProductDetailInfoActivity group = openProduct(1);
        // A visitor joining a group buy first gets a dialog; its positive button leads on to
        // login.
        group.findViewById(R.id.btn_group_join).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The login is started for a result with request code 2, and the test checks the code as
        // well as the screen.
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(group).getNextStartedActivityForResult();
        assertEquals(VipLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(2, login.requestCode);

        // Once user 5001 is signed in, the notice button shows its subscribe label.
        CouponCheckScreenTest.login("5001");
        assertEquals("开团提醒", text(group, R.id.btn_group_notice));
        group.findViewById(R.id.btn_group_notice).performClick();
        // The label flips only after the server answers, so it is polled; the server's notice list
        // for product 13305 must then hold the user id.
        assertTrue(AppTestSupport.waitFor(() -> "取消提醒".equals(text(group, R.id.btn_group_notice))));
        assertTrue(AppTestSupport.send(server, "GET", "groupBuyNotices?productId=13305", null).contains("5001"));
    }

    /** A member checks out on the shop page and gets the order form. */
    OrderProductPlaceConfirmActivity openForm() throws Exception {
        OrderPlacePreviewActivity preview = openPreview();
        // Logging in before checkout is what sends the tap to the order form rather than the login
        // screen.
        CouponCheckScreenTest.login("5001");
        preview.findViewById(R.id.btn_checkout).performClick();
        OrderProductPlaceConfirmActivity activity =
                (OrderProductPlaceConfirmActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // The total is filled after the item loads; 50.00 is the undiscounted total that the
        // discount test lowers to 45.00.
        assertTrue(AppTestSupport.waitFor(() -> text(activity, R.id.text_total).equals("合计：50.00元")));
        return activity;
    }

    @Test
    public void anOrderFormWhoseItemFailsToLoadCannotBuy() throws Exception {
        OrderPlacePreviewActivity preview = openPreview();
        CouponCheckScreenTest.login("5001");
        // The order item is deleted after the shop page has loaded it but before checkout, so only
        // the form's own load fails.
        AppTestSupport.send(server, "DELETE", "orderItems/14201", null);
        preview.findViewById(R.id.btn_checkout).performClick();
        OrderProductPlaceConfirmActivity activity =
                (OrderProductPlaceConfirmActivity) AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        // A failed load leaves the buy button disabled; it is polled because the failure arrives
        // after launch.
        assertTrue(AppTestSupport.waitFor(() -> !activity.findViewById(R.id.btn_buy).isEnabled()));
    }

    /**
     * Runs the phone check on an open order form: opens the verify dialog, enters the phone, asks
     * for a code, waits until SmsGateway has recorded one for that phone, types it in and
     * confirms. It does not wait for the outcome; callers assert right after it returns.
     */
    static void verifyPhone(OrderProductPlaceConfirmActivity activity, String phone) {
        activity.findViewById(R.id.btn_waitting_verify_code).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_verify_phone)).setText(phone);
        dialog.findViewById(R.id.btn_send_code).performClick();
        assertTrue(AppTestSupport.waitFor(() -> SmsGateway.lastCode(phone) != null));
        ((EditText) dialog.findViewById(R.id.edit_verify_code)).setText(SmsGateway.lastCode(phone));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void contactFormLocksTheVerifiedPhoneAndNamesWhatIsMissing() throws Exception {
        OrderProductPlaceConfirmActivity activity = openForm();
        // Buying before the phone is verified is refused with a toast, and the buy button stays
        // enabled.
        activity.findViewById(R.id.btn_buy).performClick();
        assertEquals("请先验证手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_buy).isEnabled());

        activity.findViewById(R.id.btn_waitting_verify_code).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_verify_code)).setText("0000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The failed dialog is closed by hand before verifyPhone opens the next one, whose buttons
        // it reads through getLatestDialog.
        dialog.dismiss();

        verifyPhone(activity, "13800000000");
        EditText phone = activity.findViewById(R.id.edit_phone);
        assertEquals("13800000000", phone.getText().toString());
        // Once verified, the phone field holds the number and is locked against edits.
        assertFalse(phone.isEnabled());
        assertEquals("已验证", text(activity, R.id.btn_waitting_verify_code));
        // The verified number is also saved in settings under the user id, 5001 here.
        assertEquals("13800000000", activity.model().getSettings().getVerifiedPhone("5001"));
        // With the phone done, the name is the only field the contact form still reports missing.
        assertEquals(java.util.Collections.singleton("name"), activity.contactForm.getMissingFields());
    }

    @Test
    public void discountCodeIsNeededAndLowersTheTotal() throws Exception {
        OrderProductPlaceConfirmActivity activity = openForm();
        // Tapping apply with an empty code gives a prompt toast.
        activity.findViewById(R.id.btn_discount).performClick();
        assertEquals("请输入优惠码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.text_discount_code)).setText("NOPE");
        activity.findViewById(R.id.btn_discount).performClick();
        // An unknown code is rejected by the server, so the toast is polled rather than read at
        // once.
        assertTrue(AppTestSupport.waitFor(() -> "优惠码无效".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) activity.findViewById(R.id.text_discount_code)).setText("SAVE5");
        activity.findViewById(R.id.btn_discount).performClick();
        // A valid code lowers the total by 5.00, from 50.00 to 45.00.
        assertTrue(AppTestSupport.waitFor(() -> text(activity, R.id.text_total).equals("合计：45.00元")));
    }

    @Test
    public void placingAnOnlineOrderOpensThePayScreenAndACashOrderItsDetail() throws Exception {
        OrderProductPlaceConfirmActivity activity = openForm();
        verifyPhone(activity, "13800000000");
        ((EditText) activity.findViewById(R.id.edit_name)).setText("李明");
        // The to-home and online rows are tapped in turn; the checkboxes then show to-home checked
        // and self pickup cleared, so the two delivery choices exclude each other.
        activity.findViewById(R.id.lay_select_to_home).performClick();
        activity.findViewById(R.id.lay_select_online).performClick();
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.check_select_to_home)).isChecked());
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.check_select_self)).isChecked());
        activity.findViewById(R.id.btn_buy).performClick();
        // The form finishes once the order is placed, which follows a server reply and so is
        // polled.
        assertTrue(AppTestSupport.waitFor(activity::isFinishing));
        assertEquals(OrderPayActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        String orders = AppTestSupport.send(server, "GET", "orders?buyerId=5001", null);
        // The stored order, read back by buyer 5001, must record home delivery and the shop's user
        // id.
        assertTrue(orders.contains("\"toHome\":\"1\"") && orders.contains("\"shopUserId\":\"14301\""));
        // The form also reports RESULT_OK to whatever started it.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A second form, opened again from the start, covers the cash path on the same server.
        OrderProductPlaceConfirmActivity cash = openForm();
        ((EditText) cash.findViewById(R.id.edit_name)).setText("李明");
        cash.findViewById(R.id.lay_select_cash).performClick();
        cash.findViewById(R.id.btn_buy).performClick();
        assertTrue(AppTestSupport.waitFor(cash::isFinishing));
        // A cash order skips the pay step: it toasts success and opens the placed order's detail
        // rather than the pay screen.
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderPlacedDetailActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }
}
