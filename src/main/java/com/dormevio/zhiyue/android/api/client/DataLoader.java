package com.dormevio.zhiyue.android.api.client;

/**
 * How a loader may answer: from what it already holds, or from the server.
 */
public class DataLoader {

    public enum LoadMode {
        LOCAL_FIRST, REMOTE_ONLY
    }
}
