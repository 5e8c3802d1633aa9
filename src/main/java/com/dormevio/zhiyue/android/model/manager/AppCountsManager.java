/*
 * Tracks which clips have news. initPop asks the model, on a background thread, for a clip's
 * newest notice type. When there is one, it marks the clip as modified and passes the type to the
 * callback registered for that clip id. The callback map and modified set are shared with those
 * threads, so they are only touched under the manager's lock, and destory clears both for a clip.
 * Apart from this, it holds an app counts object given through setAppCounts and exposes its packet
 * info.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The news counts of the app's clips: asks the server for a clip's new notices and tells the
 * clip's callback the type of the newest one.
 */
public class AppCountsManager {

    /** Told the type code of a clip's newest notice. */
    public interface NewMsgCallback {
        void msgType(String msgType);
    }

    final ZhiyueModel model;
    /**
     * Holds one callback per clip id, so adding another for the same id replaces the earlier one.
     */
    final Map<String, NewMsgCallback> callbacks = new HashMap<String, NewMsgCallback>();
    /**
     * Holds clips for which a non-null notice type was returned; entries stay until destory
     * removes them.
     */
    final Set<String> modifiedClips = new HashSet<String>();

    public AppCountsManager(ZhiyueModel model) {
        this.model = model;
    }

    public synchronized void addCallback(String clipId, NewMsgCallback callback) {
        callbacks.put(clipId, callback);
    }

    /** Looks for the clip's new notices off the UI thread; a failure is only logged. */
    public void initPop(final String clipId) {
        // Each call starts its own thread, so repeated calls for one clip can overlap and fire the
        // callback more than once.
        new Thread() {
            @Override
            public void run() {
                try {
                    String msgType = model.getNewMsgType(clipId);
                    // A null type means no news, so the clip is not marked and no callback fires.
                    if (msgType != null) {
                        NewMsgCallback callback;
                        // Only the add and lookup are locked; the callback is invoked after the
                        // lock is released.
                        synchronized (AppCountsManager.this) {
                            modifiedClips.add(clipId);
                            callback = callbacks.get(clipId);
                        }
                        if (callback != null) {
                            // Runs on the background thread, not on the thread that called
                            // initPop.
                            callback.msgType(msgType);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("AppCountsManager", e);
                }
            }
        }.start();
    }

    /** Whether the clip had news since it was last looked at. */
    public synchronized boolean isCtimeClipModified(String clipId) {
        return modifiedClips.contains(clipId);
    }

    /** Forgets the clip's callback and news. */
    public synchronized void destory(String clipId) {
        callbacks.remove(clipId);
        modifiedClips.remove(clipId);
    }

    private AppCounts appCounts;

    public void setAppCounts(AppCounts appCounts) {
        this.appCounts = appCounts;
    }

    /** The counts loaded with the app's data, which the server keeps for the app. */
    public AppCounts getAppCounts(String userId) {
        // userId is ignored; every caller gets the same stored counts, which stay null until
        // setAppCounts is called.
        return appCounts;
    }

    public AppCounts.PacketInfo getPacketInfo() {
        // Null when no counts have been set yet.
        return appCounts == null ? null : appCounts.getPacketInfo();
    }
}
