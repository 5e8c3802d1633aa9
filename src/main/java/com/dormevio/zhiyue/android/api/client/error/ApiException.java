/*
 * A checked exception that carries a message and the underlying cause, so callers must handle it.
 */
package com.dormevio.zhiyue.android.api.client.error;

/**
 * A request to the app's server could not be made or was refused.
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
