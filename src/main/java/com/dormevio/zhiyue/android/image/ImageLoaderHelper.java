package com.dormevio.zhiyue.android.image;

/**
 * The image loader under the name the creator header imports it by.
 */
public class ImageLoaderHelper extends ImageLoader {
}
