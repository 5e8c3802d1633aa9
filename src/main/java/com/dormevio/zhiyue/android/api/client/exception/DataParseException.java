/*
 * A checked exception that keeps the failure's message and its original cause together.
 */
package com.dormevio.zhiyue.android.api.client.exception;

/**
 * The server's answer could not be read as the data asked for.
 */
public class DataParseException extends Exception {

    public DataParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
