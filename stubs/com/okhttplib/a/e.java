package com.okhttplib.a;

import com.okhttplib.a_2;

import java.io.IOException;

/**
 * Stands in for the obfuscated callback of the okhttplib HTTP helper (not served): the caller
 * that ran the request parses the reply into the class parserResultBean() names and hands the
 * response to onResponse.
 */
public class e<T> {

    /** The class the reply body is parsed into; null leaves only the raw body. */
    public Class<T> parserResultBean() {
        return null;
    }

    public void onResponse(a_2 response) throws IOException {
    }
}
