/*
 * Wraps one image file's path, which is also what toString gives back; being Serializable, it can
 * be written with Java serialization along with that string.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * An image of a draft: the path of its file.
 */
public class ImageDraftImpl implements java.io.Serializable {

    String path;

    public ImageDraftImpl(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The path, as the image uploads read it. */
    @Override
    public String toString() {
        return path;
    }
}
