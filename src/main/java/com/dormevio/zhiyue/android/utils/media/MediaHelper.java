package com.dormevio.zhiyue.android.utils.media;

/**
 * Plays the sound clips of the message lists; the message center hands it to its lists, whose
 * rows carry no sound here.
 */
public class MediaHelper {
}
