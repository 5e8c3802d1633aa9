/*
 * Drives the phone-binding screen against a stub server. setUp creates a user with no phone, signs
 * in as that user and walks from the "me" tab through my card to the bind screen, which both tests
 * then use. The first test checks that the send-code countdown follows the advanced clock and that
 * the call link's dialog starts a dial. The second waits out the countdown, takes the voice-code
 * offer on the second send, and types the code the SMS gateway recorded to bind the phone. The
 * user must exist on the server before the sign-in that names it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.sms.SmsGateway;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    /**
     * A new server is started in setUp and stopped in tearDown, so a phone bound in one test never
     * carries over to another.
     */
    StubServer server;
    /**
     * The bind screen reached through my card; both tests act on this single instance.
     */
    VipBindPhoneActivity bind;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The user is posted without a phone field, which is the case in which my card offers the
        // bind-phone row clicked below.
        AppTestSupport.send(server, "POST", "users", "{\"id\":\"16203\",\"name\":\"赵雷\"}");
        AppTestSupport.signedInBefore("16203");
        // A member without a phone opens my card on "me" and taps bind phone.
        AppTestSupport.tab(4).findViewById(R.id.vip_my_card).performClick();
        MyCardActivity card = AppTestSupport.<MyCardActivity>launch(AppTestSupport.nextStarted()).get();
        // Waiting until the header progress is gone means the bind row is clicked on a card whose
        // load has ended.
        assertTrue(waitFor(() -> card.findViewById(R.id.header_progress).getVisibility() == View.GONE));
        card.findViewById(R.id.lay_bind_phone).performClick();
        bind = AppTestSupport.<VipBindPhoneActivity>launch(AppTestSupport.nextStarted()).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the countdown label, whose text the tests expect to change once per second of advanced
     * time.
     */
    private String waitText() {
        return ((TextView) bind.findViewById(R.id.text_verify_wait)).getText().toString();
    }

    @Test
    public void sendingCountsDownAndTheCallLinkDialsTheServiceNumber() {
        ((TextView) bind.findViewById(R.id.phone_num_new)).setText("13700000003");
        assertEquals(View.VISIBLE, bind.findViewById(R.id.lay_verify_send).getVisibility());
        bind.findViewById(R.id.btn_verify_send_code).performClick();
        // waitFor polls until the send has gone through; the countdown starts at 60 seconds.
        assertTrue(waitFor(() -> "60秒后重新获取".equals(waitText())));
        // Advancing exactly 1000 ms takes the label from 60 to 59, one step per second.
        AppTestSupport.advance(1000);
        assertEquals("59秒后重新获取", waitText());

        bind.findViewById(R.id.text_call_service).performClick();
        // The dialog's message carries the number, and confirming it must start an activity whose
        // data is the tel: URI of that same number.
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("4000001001", shadowOf(call).getMessage().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = shadowOf(bind).getNextStartedActivity();
        assertEquals("tel:4000001001", dial.getDataString());
    }

    @Test
    public void secondSendOffersAVoiceCodeAndTheRightCodeBindsThePhone() throws Exception {
        ((TextView) bind.findViewById(R.id.phone_num_new)).setText("13700000003");
        bind.findViewById(R.id.btn_verify_send_code).performClick();
        // sendCount counts completed sends; waiting for 1 makes sure the first send is done before
        // the clock moves.
        assertTrue(waitFor(() -> bind.sendCount == 1));
        // 61000 ms runs one second past the 60-second countdown, so the send layout is visible
        // again.
        AppTestSupport.advance(61000);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.lay_verify_send).getVisibility());
        // The second tap does not send at once: it shows the voice-code offer, and only confirming
        // it takes sendCount to 2.
        bind.findViewById(R.id.btn_verify_send_code).performClick();
        AlertDialog voice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("未收到验证码？是否使用免费的语音验证码？", shadowOf(voice).getTitle().toString());
        voice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> bind.sendCount == 2));

        ((TextView) bind.findViewById(R.id.input_verify_code)).setText(SmsGateway.lastCode("13700000003"));
        // The verify button is expected to show only once a code has been entered.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.btn_phone_verify).getVisibility());
        bind.findViewById(R.id.btn_phone_verify).performClick();
        assertTrue(waitFor(bind::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The binding is checked on the server's copy of the user, not only through the screen's
        // RESULT_OK.
        assertTrue(AppTestSupport.send(server, "GET", "users/16203", null).contains("\"phone\":\"13700000003\""));
    }
}
