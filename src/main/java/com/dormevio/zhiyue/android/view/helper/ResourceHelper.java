/*
 * Contains only a nested callback type, which receives an exception and an AppResource in one
 * call.
 */
package com.dormevio.zhiyue.android.view.helper;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;

/**
 * Hands a loaded app resource on.
 */
public class ResourceHelper {

    /** Told the loaded resource, or the error. */
    public interface Callback {
        void onResult(Exception ex, AppResource resource);
    }
}
