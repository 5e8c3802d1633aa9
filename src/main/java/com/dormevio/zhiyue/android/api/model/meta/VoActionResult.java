/*
 * Pairs a numeric result with a message, both read through getters only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The server's answer to an action: 0 is success.
 */
public class VoActionResult {

    int result;
    String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
