/*
 * Shares one Gson instance through getDefault, so writing and reading use the same configuration.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.google.gson.Gson;

/**
 * The Gson set-up that JSON is written and read with.
 */
public class JsonSettings {

    private static final JsonSettings DEFAULT = new JsonSettings(new Gson());

    final Gson gson;

    /**
     * The constructor is package-private, so code outside this package can only use the default.
     */
    JsonSettings(Gson gson) {
        this.gson = gson;
    }

    /** The settings UrlEncoder writes with, so JsonUtils reads the same form back. */
    public static JsonSettings getDefault() {
        return DEFAULT;
    }
}
