/*
 * Uses the cause's toString as the message, or null when there is no cause, so the message names
 * the underlying failure. It can be caught as a DataParserException.
 */
package com.dormevio.zhiyue.android.api.codec.exception;

/**
 * A JSON string could not be read into the wanted type: the server's answer could not be read.
 */
public class DecodeException extends com.dormevio.zhiyue.android.api.error.ApiErrors.DataParserException {

    public DecodeException(Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
    }
}
