package com.dormevio.zhiyue.android.utils;

/**
 * Names images by their address, so that a downloaded copy and the page element it fills
 * share one key.
 */
public class ImageUtils {

    /** The key of the image at this address: its last path part, letters, digits, '.' and '_' kept. */
    public static String getImageKey(String url) {
        // An address with no slash keeps its whole text, since lastIndexOf gives -1.
        String name = url.substring(url.lastIndexOf('/') + 1);
        return name.replaceAll("[^A-Za-z0-9._]", "_");
    }
}
