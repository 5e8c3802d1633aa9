/*
 * Only a holder for nested error types. DataParserException is static, so it can be created
 * without an ApiErrors instance.
 */
package com.dormevio.zhiyue.android.api.error;

/**
 * The errors of a call to the app's server.
 */
public class ApiErrors {

    /** The server's answer could not be read. */
    public static class DataParserException extends Exception {
        public DataParserException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
