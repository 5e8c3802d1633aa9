// Stand-in for the GrowingIO analytics SDK's entry point; tracking only, so it records nothing.
package com.growingio.android.sdk.collection;

import android.app.Activity;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setPageGroup(Activity activity, String group) {
        return this;
    }
}
