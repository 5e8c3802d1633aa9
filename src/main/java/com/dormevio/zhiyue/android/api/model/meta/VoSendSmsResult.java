/*
 * Holds the answer to an SMS send: a numeric result, a message, a verify string, an untyped upInfo
 * value and five upInfo texts. All are read through getters, and none is derived from another.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The answer to sending a sign-up code: result 0 when it went out; message and verify let the
 * code be checked on the phone when the server gives them; the up-info fields tell how to text
 * the code to the server instead, per carrier.
 */
public class VoSendSmsResult {

    int result;
    String message;
    String verify;
    /**
     * Typed as Object, so its shape is left to the reader, who must check its type before casting.
     */
    Object upInfo;
    String upInfoMsg;
    String upInfoTo;
    String upInfoChinaMobile;
    String upInfoChinaUnicom;
    String upInfoChinaTele;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getVerify() {
        return verify;
    }

    public Object getUpInfo() {
        return upInfo;
    }

    public String getUpInfoMsg() {
        return upInfoMsg;
    }

    public String getUpInfoTo() {
        return upInfoTo;
    }

    public String getUpInfoChinaMobile() {
        return upInfoChinaMobile;
    }

    public String getUpInfoChinaUnicom() {
        return upInfoChinaUnicom;
    }

    public String getUpInfoChinaTele() {
        return upInfoChinaTele;
    }
}
