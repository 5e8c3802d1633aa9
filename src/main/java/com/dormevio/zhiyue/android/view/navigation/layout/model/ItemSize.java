/*
 * An immutable pair of pixel dimensions. The one-argument constructor passes its value as both
 * width and height, so new ItemSize(48) is 48 by 48.
 */
package com.dormevio.zhiyue.android.view.navigation.layout.model;

/**
 * The size in pixels of one navigation item; a single value makes it square.
 */
public class ItemSize {

    private final int width;
    private final int height;

    public ItemSize(int size) {
        this(size, size);
    }

    public ItemSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
