/*
 * Wraps a lower-level failure as an IOException, so IOException handlers also catch it and
 * getCause keeps the original.
 */
package com.dormevio.zhiyue.android.api.network.error;

import java.io.IOException;

/**
 * The app's server could not be reached.
 */
public class NetworkException extends IOException {

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
