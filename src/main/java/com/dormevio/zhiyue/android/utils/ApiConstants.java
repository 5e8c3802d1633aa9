/*
 * Holds request names as nested types; the builder turns a login source into lower-case text.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * Names the app's requests use, and a builder for the tracked ones.
 */
public class ApiConstants {

    public static class ApiRequestBuilder {

        /** Where a member was sent to the login from. */
        public enum LoginSource {
            MESSAGE, ME, NEIGHBOR
        }

        /** The tracked request for a login shown from the given place, e.g. "login?source=me&extra=". */
        public static String build(LoginSource source, String extra) {
            // A null extra gives an empty value, e.g. NEIGHBOR with null gives
            // "login?source=neighbor&extra=".
            return "login?source=" + source.name().toLowerCase() + "&extra=" + (extra == null ? "" : extra);
        }
    }
}
