/*
 * Releases the media player passed to its constructor when playback completes, ignoring the player
 * argument the callback receives.
 */
package com.dormevio.zhiyue.android.view.utils.notify;

import android.media.MediaPlayer;

final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    final MediaPlayer mMediaPlayer;

    MediaCompletionListener(MediaPlayer mMediaPlayer) {
        this.mMediaPlayer = mMediaPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mMediaPlayer.release();
    }
}
