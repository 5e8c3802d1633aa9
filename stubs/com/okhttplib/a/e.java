package com.okhttplib.a;

/**
 * Stands in for the obfuscated callback of the okhttplib HTTP helper (not served): the caller
 * that ran the request hands it the parsed answer.
 */
public class e<T> {

    public void onResponse(T result) {
    }
}
