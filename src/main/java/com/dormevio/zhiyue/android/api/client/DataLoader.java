/*
 * Only holds the LoadMode names; what each mode does lies in the loaders that check it.
 */
package com.dormevio.zhiyue.android.api.client;

/**
 * How a loader may answer: from what it already holds, from the server, or from the server first
 * and what it holds when that fails.
 */
public class DataLoader {

    public enum LoadMode {
        LOCAL_FIRST, REMOTE_ONLY, REMOTE_FIRST, REMOTE
    }
}
