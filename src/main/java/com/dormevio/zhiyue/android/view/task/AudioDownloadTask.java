/*
 * Wraps ZhiyueModel.downloadAudio in an AsyncTask. The download runs in doInBackground, and any
 * exception is kept in error. onPostExecute then passes both the file and the error to the
 * callback on the UI thread.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.io.File;

/**
 * Downloads a voice from the app's server into the voice cache; the callback hears the file, or
 * the error.
 */
public class AudioDownloadTask extends AsyncTask<Void, Void, File> {

    public interface Callback {
        void onDownloaded(File file, Exception e);
    }

    final ZhiyueModel zhiyueModel;
    final String audioId;
    Callback callback;
    Exception error;

    public AudioDownloadTask(ZhiyueModel zhiyueModel, String audioId) {
        this.zhiyueModel = zhiyueModel;
        this.audioId = audioId;
    }

    public AudioDownloadTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected File doInBackground(Void... params) {
        try {
            return zhiyueModel.downloadAudio(audioId);
        } catch (Exception e) {
            // On failure the file is null and error is set. On success error stays null, so the
            // callback can test either argument.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (callback != null) {
            callback.onDownloaded(file, error);
        }
    }
}
