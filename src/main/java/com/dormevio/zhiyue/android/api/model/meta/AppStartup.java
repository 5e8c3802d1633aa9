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
}
