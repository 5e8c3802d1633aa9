package com.dormevio.zhiyue.android.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Times named stretches of work and logs how long each took.
 */
public class TraceUtils {

    static final Map<String, Long> starts = new HashMap<>();

    public static synchronized void beginTracer(String name) {
        starts.put(name, System.currentTimeMillis());
    }

    public static synchronized void endTracer(String name) {
        Long start = starts.remove(name);
        if (start != null) {
            LogUtils.d("TraceUtils", name + ": " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
