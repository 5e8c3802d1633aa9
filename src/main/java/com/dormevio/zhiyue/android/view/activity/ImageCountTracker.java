/*
 * Keeps a list of image addresses and a count. Each add or direct count change passes the limit
 * and the count to the listener, whose default methods turn the count into how many are left.
 */
package com.dormevio.zhiyue.android.view.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the images a form holds against its limit, telling the listener at each change.
 */
public class ImageCountTracker {

    /**
     * Told the limit and the image count after each change; a listener that counts what is left
     * writes onCountChanged instead.
     */
    public interface ImageCountListener {
        default void onImageCountChanged(int limit, int images) {
            // For example, a limit of 9 with 3 images gives onCountChanged(9, 6); a count over the
            // limit gives a negative number left.
            onCountChanged(limit, limit - images);
        }

        default void onCountChanged(int total, int left) {
        }
    }

    final int limit;
    final ImageCountListener listener;
    int images;
    /**
     * Duplicates are kept, so the same address added twice counts twice.
     */
    final List<String> imageUrls = new ArrayList<String>();
    boolean editable = true;

    public ImageCountTracker(int limit, ImageCountListener listener) {
        this.limit = limit;
        this.listener = listener;
    }

    /**
     * Sets the count directly, so it can differ from the list size until the next addImage sets it
     * back.
     */
    public void setImageCount(int images) {
        this.images = images;
        listener.onImageCountChanged(limit, images);
    }

    /** Whether the images added from now on may be removed again. */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Adds an image by its address and counts it. */
    public void addImage(String url) {
        imageUrls.add(url);
        setImageCount(imageUrls.size());
    }

    public List<String> getImageUrls() {
        // Returns the live list, so changes made through it are not reported to the listener.
        return imageUrls;
    }
}
