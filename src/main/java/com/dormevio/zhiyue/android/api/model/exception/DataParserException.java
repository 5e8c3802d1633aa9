/*
 * A checked exception built only from a cause; Throwable takes the message from that cause.
 */
package com.dormevio.zhiyue.android.api.model.exception;

/**
 * Data could not be written or read as the app's JSON.
 */
public class DataParserException extends Exception {

    public DataParserException(Throwable cause) {
        super(cause);
    }
}
