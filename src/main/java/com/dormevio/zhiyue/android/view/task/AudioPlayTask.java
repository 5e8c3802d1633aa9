/*
 * Builds an AudioPlayer for a file on a background thread. On the UI thread it registers the
 * player in the shared AudioPlayers set and starts it. The player is removed from that set when
 * playback completes, so the set holds this task's player only while it plays. onStarted is always
 * called last, with a null player and the error when construction failed.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayers;

import java.io.File;

/**
 * Prepares a voice file off the UI thread, then plays it among the list's open players; the
 * callback hears when it starts (or failed) and when it ends.
 */
public class AudioPlayTask extends AsyncTask<Void, Void, AudioPlayer> {

    public interface Callback {
        void onStarted(AudioPlayer player, Exception e);

        void onCompleted();
    }

    final File file;
    final AudioPlayers players;
    Callback callback;
    Exception error;

    public AudioPlayTask(File file, AudioPlayers players) {
        this.file = file;
        this.players = players;
    }

    public AudioPlayTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected AudioPlayer doInBackground(Void... params) {
        try {
            // Only construction happens off the UI thread; the start waits for onPostExecute.
            return new AudioPlayer(file.getPath());
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(AudioPlayer player) {
        if (player != null) {
            players.add(player);
            player.start(new AudioPlayer.CompletionListener() {
                @Override
                public void onCompleted(AudioPlayer p) {
                    // Removal comes before onCompleted, so the finished player has already left
                    // the set when the callback runs.
                    players.remove(p);
                    if (callback != null) {
                        callback.onCompleted();
                    }
                }
            });
        }
        if (callback != null) {
            callback.onStarted(player, error);
        }
    }
}
