/*
 * Builds tracking strings as plain text: the enum's name is lowercased and joined to query-style
 * parameters, and an event adds a result after the action's extra.
 */
package com.dormevio.zhiyue.android.utils.stat;

/**
 * Builds the tracked requests of the phone verification screens, e.g. "getidentify?extra=".
 */
public class ApiRequestBuilder {

    /** The verification steps that are tracked. */
    public enum ApiRequestAction {
        GETIDENTIFY, CHECKIDENTIFY
    }

    /** The settings every tracked request carries; none here. */
    public static final Object requestConfig = null;

    /** The screens whose showing is tracked. */
    public enum TrackingScreen {
        MOBIREG
    }

    public static final String RESULT_SUCCESS = "0";
    public static final String RESULT_FAILED = "1";
    public static final String RESULT_ERROR = "-1";

    public static String buildScreen(TrackingScreen screen) {
        // For example, MOBIREG gives "screen?name=mobireg".
        return "screen?name=" + screen.name().toLowerCase();
    }

    /** A tracked step and its outcome (a result code, or one of the RESULT_ values). */
    public static String buildEvent(ApiRequestAction action, String extra, String result) {
        // For example, GETIDENTIFY with extra "86" and RESULT_SUCCESS gives
        // "getidentify?extra=86&result=0".
        return build(action, extra, requestConfig) + "&result=" + result;
    }

    public static String build(ApiRequestAction action, String extra, Object config) {
        // A null extra becomes empty, giving for example "checkidentify?extra="; the extra is
        // appended exactly as given, with no URL encoding.
        return action.name().toLowerCase() + "?extra=" + (extra == null ? "" : extra);
    }
}
