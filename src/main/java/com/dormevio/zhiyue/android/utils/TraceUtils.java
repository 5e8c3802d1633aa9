/*
 * Opens and closes platform trace sections. Begin and end calls must pair on the same thread.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.Trace;

/**
 * Marks a named section of work in the system trace.
 */
public class TraceUtils {

    public static void beginTracer(String name) {
        Trace.beginSection(name);
    }

    public static void endTracer(String name) {
        // Closes the innermost open section. The name argument is not used.
        Trace.endSection();
    }
}
