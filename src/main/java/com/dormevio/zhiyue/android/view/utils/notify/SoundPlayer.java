/*
 * Creates a MediaPlayer for the default notification ringtone and starts it, attaching a
 * completion listener that is given the player.
 */
package com.dormevio.zhiyue.android.view.utils.notify;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

/**
 * Plays the system's notification sound once; the player is released when it finishes.
 */
class SoundPlayer {

    static void playNotificationSound(Context context) {
        MediaPlayer player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // MediaPlayer.create returns null when the sound cannot be prepared, and then nothing
        // plays.
        if (player != null) {
            player.setOnCompletionListener(new MediaCompletionListener(player));
            player.start();
        }
    }
}
