/*
 * Holds the grab settings answer: a message and a nested data object with the type and fee choices
 * as strings plus the service phone. No field has a setter or constructor here.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.util.List;

/**
 * The app's settings for grab applications, as the server sends them: the grab types and fees a
 * form offers, and the service phone.
 */
public class GrabSettingsMeta {

    String message;
    GrabData data;

    public String getMessage() {
        return message;
    }

    public GrabData getData() {
        return data;
    }

    public static class GrabData {
        /**
         * types and fees are separate lists, and nothing here ties an entry of one to the same
         * position in the other.
         */
        List<String> types;
        List<String> fees;
        String servicePhone;

        public List<String> getTypes() {
            return types;
        }

        public List<String> getFees() {
            return fees;
        }

        public String getServicePhone() {
            return servicePhone;
        }
    }
}
