/*
 * Stands in for the obfuscated callback of the okhttplib HTTP helper (not served): the caller
 * that ran the request hands it the response, its body parsed to the type that
 * parserResultBean (and parserResultListOrMap, for a list of it) names.
 */
package com.okhttplib.a;

import com.okhttplib.a_2;

import java.io.IOException;

public class e<T> {

    /** The type the body is parsed to; null leaves it unparsed. */
    public Class<T> parserResultBean() {
        return null;
    }

    /** List.class when the body is a list of parserResultBean; null for one object. */
    public Class parserResultListOrMap() {
        return null;
    }

    public void onResponse(a_2 response) throws IOException {
    }
}
