/*
 * Pairs a numeric result code with a message, both set once in the constructor and read back
 * through getters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The server's check of a sign-up code: code 0 when it is right, otherwise message says why.
 */
public class MemberVerifyMeta {

    int code;
    String message;

    public MemberVerifyMeta(int code, String message) {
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
