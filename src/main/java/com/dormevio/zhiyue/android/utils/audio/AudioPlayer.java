/*
 * Wraps one MediaPlayer that is prepared synchronously in the constructor. start installs a
 * completion listener that releases the player and then reports back. The paused flag records
 * pause and resume, and isPlaying consults it before asking MediaPlayer.
 */
package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice file: start, pause and resume; at its end it is released and tells its
 * completion listener.
 */
public class AudioPlayer {

    public interface CompletionListener {
        void onCompleted(AudioPlayer player);
    }

    final String path;
    final MediaPlayer mediaPlayer = new MediaPlayer();
    boolean paused;

    /** Prepares the file for playing. */
    public AudioPlayer(String path) throws IOException {
        this.path = path;
        mediaPlayer.setDataSource(path);
        // prepare blocks until the file is ready, so a bad or unreadable path throws IOException
        // from the constructor.
        mediaPlayer.prepare();
    }

    public String getPath() {
        return path;
    }

    public void start(final CompletionListener listener) {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Release runs before the listener is told, so the listener must not call start,
                // pause or resume on this player afterwards.
                mediaPlayer.release();
                listener.onCompleted(AudioPlayer.this);
            }
        });
        paused = false;
        mediaPlayer.start();
    }

    public boolean isPlaying() {
        // The flag is checked first, so a paused player reads false without querying MediaPlayer.
        return !paused && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        mediaPlayer.pause();
        paused = true;
    }

    public void resume() {
        paused = false;
        mediaPlayer.start();
    }
}
