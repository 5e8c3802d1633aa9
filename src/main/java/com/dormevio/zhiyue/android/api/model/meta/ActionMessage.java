package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The server's answer to an action: a result code (0 is success) and a message.
 */
public class ActionMessage {

    int code;
    String message;

    public ActionMessage() {
    }

    public ActionMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
