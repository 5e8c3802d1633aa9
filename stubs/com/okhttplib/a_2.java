/*
 * Stands in for the obfuscated response of the okhttplib HTTP helper (not served): whether the
 * request succeeded (agZ), its body (aha), its error message (ahd) and the parsed body (getData).
 */
package com.okhttplib;

public class a_2 {
    private final boolean success;
    private final String content;
    private final String message;
    private final Object data;

    public a_2(boolean success, String content, String message, Object data) {
        this.success = success;
        this.content = content;
        this.message = message;
        this.data = data;
    }

    /** The parsed body first, as some callers build it. */
    public a_2(Object data, boolean success, String content) {
        this(success, content, null, data);
    }

    public boolean agZ() {
        return success;
    }

    public String aha() {
        return content;
    }

    public String ahd() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
