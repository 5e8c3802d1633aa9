/*
 * Reads JSON into objects with the shared Gson. Any runtime failure from Gson becomes a checked
 * DecodeException that callers must handle.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.codec.exception.DecodeException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads JSON, such as what UrlEncoder wrote, back into objects.
 */
public class JsonUtils {

    /** A null or empty json gives null. */
    public static <T> T fromJson(String json, Class<T> cls) throws DecodeException {
        return parse(JsonSettings.getDefault(), json, cls);
    }

    /** The same as fromJson. */
    public static <T> T parse(String json, Class<T> cls) throws DecodeException {
        return parse(JsonSettings.getDefault(), json, cls);
    }

    /** A null or empty json gives null. */
    public static <T> T parse(JsonSettings settings, String json, Class<T> cls)
            throws DecodeException {
        try {
            // Gson returns null for null or empty input. It throws for malformed JSON or a type
            // mismatch, and that becomes DecodeException here.
            return settings.gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            throw new DecodeException(e);
        }
    }

    /** Reads a JSON array; a null or empty json gives an empty list. */
    public static <T> List<T> parseList(String json, Class<T> cls) throws DecodeException {
        List<T> list;
        try {
            // TypeToken builds the type List of cls at runtime, so Gson creates elements of cls
            // rather than untyped maps.
            list = JsonSettings.getDefault().gson.fromJson(json,
                    TypeToken.getParameterized(List.class, cls).getType());
        } catch (RuntimeException e) {
            throw new DecodeException(e);
        }
        // The null Gson gives for missing input becomes a new empty list, so this method never
        // returns null.
        return list != null ? list : new ArrayList<T>();
    }
}
