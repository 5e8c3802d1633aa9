/*
 * Serializes any object to JSON with the shared Gson. Gson's runtime failures are wrapped in a
 * checked EncodeException.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.codec.exception.EncodeException;

/**
 * Turns an object into the JSON string that is passed in intents, saved state and settings.
 */
public class UrlEncoder {

    /** The JSON form of object, which JsonUtils reads back. */
    public static String encode(Object object) throws EncodeException {
        try {
            // Gson writes a null object as the string "null".
            return JsonSettings.getDefault().gson.toJson(object);
        } catch (RuntimeException e) {
            throw new EncodeException(e);
        }
    }
}
