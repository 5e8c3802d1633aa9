/*
 * Passes only the cause up, so Throwable takes the message from the cause's toString.
 */
package com.dormevio.zhiyue.android.api.codec.exception;

/**
 * An object could not be written out as JSON.
 */
public class EncodeException extends com.dormevio.zhiyue.android.api.model.exception.DataParserException {

    public EncodeException(Throwable cause) {
        super(cause);
    }
}
