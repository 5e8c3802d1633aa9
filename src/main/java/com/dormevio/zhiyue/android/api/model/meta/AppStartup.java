/*
 * Carries the app record and, through its second constructor, a sign-in outcome as well. That
 * constructor copies result into auth, so the two start out equal. The one-argument form leaves
 * both at 0 and message null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * What the app's startup query answers: the app's record as it is now.
 */
public class AppStartup {

    AppResource resource;

    public AppStartup(AppResource resource) {
        this.resource = resource;
    }

    public AppResource getResource() {
        return resource;
    }

    /** A sign-in's answer: result and auth are 0 when it succeeded, else message says why. */
    int result;
    int auth;
    String message;

    public AppStartup(AppResource resource, int result, String message) {
        this.resource = resource;
        this.result = result;
        this.auth = result;
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public int getAuth() {
        return auth;
    }

    public String getMessage() {
        return message;
    }
}
