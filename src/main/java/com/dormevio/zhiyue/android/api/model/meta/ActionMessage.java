/*
 * A plain answer record. The no-argument constructor leaves code at 0 with message and extra null,
 * and the two-argument one leaves extra null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The server's answer to an action: code 0 is success, message is shown to the user, extra
 * carries the created record as JSON where there is one.
 */
public class ActionMessage {

    int code;
    String message;
    String extra;

    public ActionMessage() {
    }

    public ActionMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ActionMessage(int code, String message, String extra) {
        // Chains to the two-argument constructor, so code and message are set in one place.
        this(code, message);
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }
}
