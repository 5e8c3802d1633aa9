/*
 * Tests the VIP sign-in screen and the screens it leads to, reached as a visitor through the
 * splash's VIP entry. The tests cover number checks and code sign-in, throttled repeat requests, a
 * wrong code, an unregistered number, the reset and register step screens, registration with its
 * details form, and code login. Codes come from SmsGateway.lastCode. Where a wrong code is needed,
 * the test picks one of two constants, whichever differs from the real code.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.AppTestSupport.nextStarted;
import static com.dormevio.zhiyue.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.sms.SmsGateway;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipLoginActivityTest {

    StubServer server;
    VipLoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // As a visitor reaches it: the splash's VIP entry opens the login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The entry is clicked only once it is visible and the app resource is loaded, so login
        // opens with the voice-code setting in place.
        View vipEntry = splash.findViewById(R.id.vip_entry);
        // The entry shows once the member check is done; the app's record (its voice code setting) may come later.
        assertTrue(waitFor(() -> vipEntry.getVisibility() == View.VISIBLE
                && ZhiyueApplication.getInstance().getZhiyueModel().getAppResource() != null));
        vipEntry.performClick();
        login = AppTestSupport.<VipLoginActivity>launch(nextStarted()).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String alertText() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Joins the showing dialog's title and message with "|"; an expected string ending in "|"
        // means an empty message. A dismissed dialog gives null, which fails any expected text.
        return dialog.isShowing() ? String.valueOf(shadowOf(dialog).getTitle()) + "|" + shadowOf(dialog).getMessage() : null;
    }

    @Test
    public void badNumberIsRefusedAndTheRightCodeSignsIn() {
        ((TextView) login.findViewById(R.id.login_phone)).setText("123");
        // A 3-digit number is refused with an alert before any code is sent; its positive button
        // dismisses it.
        login.findViewById(R.id.login_send_code).performClick();
        assertEquals("手机号码错误|请输入正确的11位手机号码", alertText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // signIn fills the form with the number and its code; the progress view shows while the
        // sign-in is under way.
        AppTestSupport.signIn(login.findViewById(R.id.login_root), "13800000001");
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_progress).getVisibility());
        assertTrue(waitFor(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // After the screen finishes with RESULT_OK, the model's user is the one that owns the
        // number.
        assertEquals("李明", ZhiyueApplication.getInstance().getZhiyueModel().getUser().getName());
    }

    @Test
    public void repeatRequestsWrongCodeAndUnknownNumberAreRefused() {
        View form = login.findViewById(R.id.login_root);
        ((TextView) form.findViewById(R.id.login_phone)).setText("13800000001");
        form.findViewById(R.id.login_send_code).performClick();
        assertTrue(waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // Asking again within a minute is refused.
        form.findViewById(R.id.login_send_code).performClick();
        assertEquals("验证码请求过于频繁，请稍后再试|", alertText());
        String code = SmsGateway.lastCode("13800000001");
        // If the real code is 0000, 1111 is typed instead, so the typed code is always wrong.
        AppTestSupport.typeCode(form, code.equals("0000") ? "1111" : "0000");
        assertTrue(waitFor(() -> "验证码错误|".equals(alertText())));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissing the wrong-code alert leaves the fourth code box empty.
        assertEquals("", ((TextView) form.findViewById(R.id.login_code_4)).getText().toString());

        AppTestSupport.signIn(form, "13900000009");
        // A well-formed number the server does not know is refused with its own alert.
        assertTrue(waitFor(() -> "该手机号尚未注册|".equals(alertText())));
    }

    @Test
    public void resetStepSendsACodeThenOffersAVoiceCodeAndANewMemberIsCheckedFirst() throws Exception {
        login.findViewById(R.id.login_steps_reset).performClick();
        VipStepsActivity reset = AppTestSupport.<VipStepsActivity>launch(nextStarted()).get();
        ((TextView) reset.findViewById(R.id.phone_num_new)).setText("13800000001");
        reset.findViewById(R.id.btn_steps_send_code).performClick();
        assertTrue(waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // The sent code has 4 digits.
        assertEquals(4, SmsGateway.lastCode("13800000001").length());
        reset.findViewById(R.id.btn_steps_send_code).performClick();
        // A second send on the reset step offers a voice code, with an empty message.
        assertEquals("未收到验证码？是否使用免费的语音验证码？|", alertText());
        reset.findViewById(R.id.btn_steps_next).performClick();
        VipStepsActivity next = AppTestSupport.<VipStepsActivity>launch(nextStarted()).get();
        // The next step receives the phone number from the reset step.
        assertEquals("13800000001", ((TextView) next.findViewById(R.id.phone_num_new)).getText().toString());

        login.findViewById(R.id.login_steps_register).performClick();
        VipStepsActivity register = AppTestSupport.<VipStepsActivity>launch(nextStarted()).get();
        ((TextView) register.findViewById(R.id.phone_num_new)).setText("13800000001");
        register.findViewById(R.id.btn_steps_send_code).performClick();
        // The register steps refuse a number that is already registered, with a toast instead of a
        // code.
        assertTrue(waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void registerSendsACodeCountsDownAndTheRightCodeOpensTheDetails() throws Exception {
        login.findViewById(R.id.login_register).performClick();
        Activity register = AppTestSupport.<Activity>launch(nextStarted()).get();
        ((TextView) register.findViewById(R.id.register_phone)).setText("13900009999");
        register.findViewById(R.id.register_get_code).performClick();
        // The countdown starts at 60 seconds once the code is sent.
        assertTrue(waitFor(() -> "60秒后重新获取".equals(((TextView) register.findViewById(R.id.register_countdown_text)).getText().toString())));
        String code = SmsGateway.lastCode("13900009999");
        ((TextView) register.findViewById(R.id.register_verify_code)).setText(code.equals("1111") ? "2222" : "1111");
        register.findViewById(R.id.register_submit).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        ((TextView) register.findViewById(R.id.register_verify_code)).setText(code);
        register.findViewById(R.id.register_submit).performClick();
        // A one-element array holds the polled intent, since the lambda can only assign through an
        // effectively final reference.
        android.content.Intent[] details = new android.content.Intent[1];
        assertTrue(waitFor(() -> (details[0] = nextStarted()) != null));
        // The details form gets the phone number in PHONE_NUM; finishing it with a name makes the
        // new member the model's user with that phone.
        assertEquals("13900009999", details[0].getStringExtra("PHONE_NUM"));
        Activity edit = AppTestSupport.<Activity>launch(details[0]).get();
        ((TextView) edit.findViewById(R.id.edit_detail_name)).setText("新邻居");
        edit.findViewById(R.id.edit_detail_done).performClick();
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("13900009999", ZhiyueApplication.getInstance().getZhiyueModel().getUser().getPhone());
    }

    @Test
    public void codeLoginShowsItsButtonsForAValidNumberAndSignsIn() throws Exception {
        login.findViewById(R.id.login_code_login).performClick();
        Activity codeLogin = AppTestSupport.<Activity>launch(nextStarted()).get();
        TextView phone = codeLogin.findViewById(R.id.phone_num_new);
        phone.setText("123");
        // An invalid number keeps the unsend layout showing; a valid 11-digit number switches to
        // the send layout.
        assertEquals(View.VISIBLE, codeLogin.findViewById(R.id.lay_verify_unsend).getVisibility());
        phone.setText("13800000001");
        assertEquals(View.VISIBLE, codeLogin.findViewById(R.id.lay_verify_send).getVisibility());
        codeLogin.findViewById(R.id.btn_verify_send_code).performClick();
        assertTrue(waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        ((TextView) codeLogin.findViewById(R.id.input_verify_code)).setText(SmsGateway.lastCode("13800000001"));
        assertEquals(View.VISIBLE, codeLogin.findViewById(R.id.btn_phone_verify).getVisibility());
        codeLogin.findViewById(R.id.btn_phone_verify).performClick();
        assertTrue(waitFor(codeLogin::isFinishing));
        // Signing in with this number makes 5001 the model's user id.
        assertEquals("5001", ZhiyueApplication.getInstance().getZhiyueModel().getUserId());
    }
}
