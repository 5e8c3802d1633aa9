/*
 * Formats a voice length in whole seconds as minutes and zero-padded seconds.
 */
package com.dormevio.zhiyue.android.utils.voice;

/**
 * Voice lengths as the app shows them.
 */
public class VoiceTimeUtils {

    /** Seconds as m'ss", e.g. 75 -> 1'15". */
    public static String formatSeconds(int seconds) {
        // Minutes are not capped, so 3600 gives 60'00".
        return (seconds / 60) + "'" + String.format("%02d", seconds % 60) + "\"";
    }
}
