package com.okhttplib;

/**
 * Stands in for the obfuscated response of the okhttplib HTTP helper (not served): the bean the
 * callback's parserResultBean() named, parsed from the reply body, whether the request
 * succeeded (agZ) and the raw body (aha).
 */
public class a_2 {

    private final Object data;
    private final boolean success;
    private final String body;

    public a_2(Object data, boolean success, String body) {
        this.data = data;
        this.success = success;
        this.body = body;
    }

    public Object getData() {
        return data;
    }

    public boolean agZ() {
        return success;
    }

    public String aha() {
        return body;
    }
}
