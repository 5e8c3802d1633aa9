/*
 * Keeps a single id for the voice that is playing; setting a new id replaces the old one, so at
 * most one voice counts as playing.
 */
package com.dormevio.zhiyue.android.utils.voice;

/**
 * Shared by the voice rows of one list: which voice (by id) is playing, so that starting one
 * stops the other.
 */
public class VoiceHelper {

    String playingId;

    public boolean isPlaying(String voiceId) {
        // A null id never counts as playing, even when no id is set.
        return voiceId != null && voiceId.equals(playingId);
    }

    public void setPlaying(String voiceId) {
        playingId = voiceId;
    }
}
