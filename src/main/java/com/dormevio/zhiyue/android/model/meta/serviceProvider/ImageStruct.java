/*
 * Serializable wrapper around a single image string, read through getImage. Nothing here sets it.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

/**
 * An image of a service: its address.
 */
public class ImageStruct implements Serializable {

    String image;

    public String getImage() {
        return image;
    }
}
