package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The server's answer to an action: code 0 for success, else a failure with its message.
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
