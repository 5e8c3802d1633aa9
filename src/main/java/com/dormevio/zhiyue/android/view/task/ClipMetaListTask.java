/*
 * Chooses between the model's cached clips and a fresh server load, based on the load mode. It
 * then reports the list, or the error, to the callback on the UI thread.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.DataLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Loads the app's clips; with LOCAL_FIRST the clips the model holds are used when it has them,
 * with REMOTE_FIRST when the server fails.
 */
public class ClipMetaListTask extends AsyncTask<Void, Void, ClipMetaList> {

    /** Told the loaded clips, or the error. */
    public interface Callback {
        void onResult(Exception e, ClipMetaList clips);
    }

    private final ZhiyueModel model;
    private final DataLoader.LoadMode mode;
    private final int limit;
    private final int pageSize;
    private final boolean withSubs;
    private Callback callback;
    private Exception error;

    public ClipMetaListTask(ZhiyueModel model, DataLoader.LoadMode mode, int limit, int pageSize, boolean withSubs) {
        this.model = model;
        this.mode = mode;
        this.limit = limit;
        this.pageSize = pageSize;
        this.withSubs = withSubs;
    }

    public ClipMetaListTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected ClipMetaList doInBackground(Void... params) {
        try {
            // LOCAL_FIRST returns the cached clips without any server call whenever getAppClips is
            // non-null.
            if (mode == DataLoader.LoadMode.LOCAL_FIRST && model.getAppClips() != null) {
                return model.getAppClips();
            }
            // Any other mode, and LOCAL_FIRST with no cache, asks the server, passing limit.
            return model.loadClips(limit);
        } catch (Exception e) {
            // When the load fails, REMOTE_FIRST falls back to the cache if one exists, and the
            // error is then not reported. In every other case the callback gets the error with
            // null clips.
            if (mode == DataLoader.LoadMode.REMOTE_FIRST && model.getAppClips() != null) {
                return model.getAppClips();
            }
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ClipMetaList clips) {
        if (callback != null) {
            callback.onResult(error, clips);
        }
    }
}
