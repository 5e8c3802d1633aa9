package com.dormevio.zhiyue.android.api.codec.exception;

/**
 * A JSON string could not be read into the wanted type.
 */
public class DecodeException extends Exception {

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
