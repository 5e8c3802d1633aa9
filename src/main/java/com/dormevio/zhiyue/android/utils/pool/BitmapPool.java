/*
 * Collects bitmaps in a list and recycles them all at once. recycle is synchronized on the pool.
 */
package com.dormevio.zhiyue.android.utils.pool;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.holder.DataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The bitmaps a screen's list rows decoded, recycled together when the screen no longer shows.
 */
public class BitmapPool implements DataHolder {

    final List<Bitmap> bitmaps = new ArrayList<>();

    public synchronized void recycle() {
        for (Bitmap bitmap : bitmaps) {
            // Skips bitmaps already recycled elsewhere. The list is then cleared, so a second call
            // does nothing.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmaps.clear();
    }
}
