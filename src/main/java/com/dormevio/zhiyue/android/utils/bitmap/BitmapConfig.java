/*
 * Holds one maximum decode width in pixels, fixed at construction.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

/**
 * How wide images are decoded: no wider than the screen.
 */
public class BitmapConfig {

    final int maxWidth;

    public BitmapConfig(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
