/*
 * Stand-in for the SMS / voice-call service that delivers sign-in verification codes (not
 * available here). send() makes a random 4-digit code for a number and "delivers" it into an
 * inbox kept per number; check() tells whether a code is the one last sent to that number.
 * Nothing leaves the machine; a test reads what was delivered with lastCode().
 */
package com.dormevio.zhiyue.android.sms;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class SmsGateway {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> inbox = new HashMap<>();

    private SmsGateway() {
    }

    /** Delivers a new code to the phone by SMS (voice "1" by a call) and returns it. */
    public static synchronized String send(String phone, String voice) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        inbox.put(phone, code);
        return code;
    }

    /** Whether code is the last one delivered to phone. */
    public static synchronized boolean check(String phone, String code) {
        return code != null && code.equals(inbox.get(phone));
    }

    /** The last code delivered to phone, as its owner reads it; null when none was sent. */
    public static synchronized String lastCode(String phone) {
        return inbox.get(phone);
    }
}
