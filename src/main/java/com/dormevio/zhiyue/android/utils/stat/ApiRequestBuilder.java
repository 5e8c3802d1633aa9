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

    public static String build(ApiRequestAction action, String extra, Object config) {
        return action.name().toLowerCase() + "?extra=" + (extra == null ? "" : extra);
    }
}
