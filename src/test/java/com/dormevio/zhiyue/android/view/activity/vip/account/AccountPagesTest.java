/*
 * Tests my card and the account screens it opens: binding a phone, unbinding a card after a phone
 * check, the card bind form and its bank picker, and the withdrawal checks. openMyCard signs in
 * and waits until the card's accountInfo is loaded; bindForm opens the bind form and waits until
 * it shows the bound card's bank. Robolectric does not hand results from one activity back to
 * another, so the tests pass them back with receiveResult, using the intent taken from
 * getNextStartedActivityForResult.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import static com.dormevio.zhiyue.android.AppTestSupport.nextStarted;
import static com.dormevio.zhiyue.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.sms.SmsGateway;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneCashActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in as the user with that phone's saved id, opens "me" from the footer and taps my card. */
    private MyCardActivity openMyCard(String userId) throws Exception {
        AppTestSupport.signedInBefore(userId);
        AppTestSupport.tab(4).findViewById(R.id.vip_my_card).performClick();
        MyCardActivity card = AppTestSupport.<MyCardActivity>launch(nextStarted()).get();
        // A non-null accountInfo means the card's account load has finished.
        assertTrue(waitFor(() -> card.accountInfo != null));
        return card;
    }

    /** Taps the card row on my card: the bind form, filled in from the bound card. */
    private static VipAccountCardBindActivity bindForm(MyCardActivity card) throws Exception {
        // The card row starts the bind form for a result; waiting for the bank name shows the form
        // has been filled in from the bound card.
        card.findViewById(R.id.lay_change_card).performClick();
        VipAccountCardBindActivity bind = AppTestSupport.<VipAccountCardBindActivity>launch(
                shadowOf(card).getNextStartedActivityForResult().intent).get();
        assertTrue(waitFor(() -> "工商银行".equals(text(bind, R.id.text_card_bank))));
        return bind;
    }

    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myCardBindsAPhoneAndUnbindsTheCardAfterThePhoneIsVerified() throws Exception {
        // The new user has no phone, so my card offers the bind-phone row.
        AppTestSupport.send(server, "POST", "users", "{\"id\":\"16201\",\"name\":\"王芳\"}");
        MyCardActivity noPhone = openMyCard("16201");
        noPhone.findViewById(R.id.lay_bind_phone).performClick();
        Intent bind = nextStarted();
        // The bind screen is started but not launched; the dialog answered below is then the
        // latest one, and declining it finishes the card.
        assertEquals(VipBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // No card bound: the screen offers to bind one; declining closes it.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(noPhone.isFinishing());

        MyCardActivity card = openMyCard("5001");
        // The bound 19-digit number is shown in groups of four, leaving three digits in the last
        // group.
        assertEquals("6222 0202 0000 1234 567", text(card, R.id.text_card_num));
        card.findViewById(R.id.btn_unbind_card).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the unbind starts phone verification for a result, with the code sent to the
        // card owner's phone.
        Intent verifyIntent = shadowOf(card).getNextStartedActivityForResult().intent;
        ShopAccountVerifyPhoneActivity verify = AppTestSupport.<ShopAccountVerifyPhoneActivity>launch(verifyIntent).get();
        verify.findViewById(R.id.btn_verify_send).performClick();
        assertTrue(waitFor(() -> SmsGateway.lastCode("13800000001") != null
                && "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        ((TextView) verify.findViewById(R.id.edit_verify_code)).setText(SmsGateway.lastCode("13800000001"));
        verify.findViewById(R.id.btn_verify_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // The verify result is handed back to my card, which must then clear the shown card
        // number.
        shadowOf(card).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> text(card, R.id.text_card_num).isEmpty()));
        // On the server the account's number is now an empty string.
        assertTrue(AppTestSupport.send(server, "GET", "accounts/16101", null).contains("\"account\":\"\""));
    }

    @Test
    public void bindingACardGroupsItsNumberPicksABankAndRefusesAWithdrawalBelowTheMinimum() throws Exception {
        VipAccountCardBindActivity bind = bindForm(openMyCard("5001"));
        ((TextView) bind.findViewById(R.id.edit_card_num)).setText("6222111122223333");
        // Sixteen typed digits are shown in four groups of four.
        assertEquals("6222 1111 2222 3333", text(bind, R.id.edit_card_num));

        // The bank picker lists the server's banks; a tap picks one.
        bind.findViewById(R.id.text_card_bank).performClick();
        Intent pick = shadowOf(bind).getNextStartedActivityForResult().intent;
        VipAccountCardBankListActivity banks = AppTestSupport.<VipAccountCardBankListActivity>launch(pick).get();
        ListView list = banks.findViewById(R.id.list_bank);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("建设银行", ((TextView) row.findViewById(R.id.text_bank_name)).getText().toString());
        row.performClick();
        // The picker's result code and intent are passed back to the bind form, which then shows
        // the picked bank.
        shadowOf(bind).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("建设银行", text(bind, R.id.text_card_bank));

        bind.findViewById(R.id.btn_bind_submit).performClick();
        assertTrue(waitFor(() -> bind.findViewById(R.id.lay_bind_success).getVisibility() == View.VISIBLE));
        // The server stores the number without the spaces shown in the form.
        assertTrue(AppTestSupport.send(server, "GET", "accounts/16101", null).contains("6222111122223333"));
        bind.findViewById(R.id.btn_bind_withdraw).performClick();
        // With a balance at or below 10.0 the withdraw button only shows a toast and the form
        // stays open.
        assertEquals("余额超过10.0元才可以提现", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void bindFormWarnsOfAShortNumberAndAnEmptyBankListClosesThePicker() throws Exception {
        VipAccountCardBindActivity bind = bindForm(openMyCard("5001"));
        ((TextView) bind.findViewById(R.id.edit_card_num)).setText("6222");
        bind.findViewById(R.id.btn_bind_submit).performClick();
        // Four digits are too short: the submit shows a visible warning instead of binding.
        assertEquals("请填写正确的银行卡号", text(bind, R.id.text_warning));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.text_warning).getVisibility());

        // Both banks are deleted, so the picker gets an empty list, shows a toast and finishes.
        AppTestSupport.send(server, "DELETE", "banks/16001", null);
        AppTestSupport.send(server, "DELETE", "banks/16002", null);
        bind.findViewById(R.id.text_card_bank).performClick();
        VipAccountCardBankListActivity banks = AppTestSupport.<VipAccountCardBankListActivity>launch(
                shadowOf(bind).getNextStartedActivityForResult().intent).get();
        assertTrue(waitFor(banks::isFinishing));
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalAboveTheBalanceIsBlockedAndAnAmountWithinItGoesToPhoneVerification() throws Exception {
        // Sets the account balance to 50 before my card loads it.
        AppTestSupport.send(server, "PUT", "accounts/16101", "{\"amount\":50}");
        MyCardActivity card = openMyCard("5001");
        // The card saved again, its withdraw button goes on to the withdrawal (result 100).
        VipAccountCardBindActivity bind = bindForm(card);
        bind.findViewById(R.id.btn_bind_submit).performClick();
        assertTrue(waitFor(() -> bind.findViewById(R.id.lay_bind_success).getVisibility() == View.VISIBLE));
        bind.findViewById(R.id.btn_bind_withdraw).performClick();
        // The bind form's result is passed back to my card, which then starts the withdrawal for a
        // result.
        shadowOf(card).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), null);
        VipAccountWithdrawApplyActivity apply = AppTestSupport.<VipAccountWithdrawApplyActivity>launch(
                shadowOf(card).getNextStartedActivityForResult().intent).get();
        // The balance is shown with two decimals, 50 as 50.00.
        assertTrue(waitFor(() -> "可提现余额：50.00元".equals(text(apply, R.id.text_withdraw_balance))));

        ((TextView) apply.findViewById(R.id.edit_withdraw_amount)).setText("60");
        // 60 is above the 50 balance, so the apply button is disabled and the alarm shows; 30 is
        // within it and hides the alarm.
        assertFalse(apply.findViewById(R.id.btn_apply).isEnabled());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.tv_vawa_alarm).getVisibility());
        ((TextView) apply.findViewById(R.id.edit_withdraw_amount)).setText("30");
        assertEquals(View.GONE, apply.findViewById(R.id.tv_vawa_alarm).getVisibility());
        apply.findViewById(R.id.btn_apply).performClick();
        Intent verify = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(ShopAccountVerifyPhoneCashActivity.class.getName(), verify.getComponent().getClassName());
        // The typed 30 reaches the verification screen as the string "30.0".
        assertEquals("30.0", verify.getStringExtra("amount"));
    }
}
