/*
 * Stores the text and image records and derives the image-address list on demand.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.util.ArrayList;
import java.util.List;

/**
 * An article's body: its text and its images.
 */
public class ArticleContent {

    String text;
    List<ImageInfo> images;

    public String getRawText() {
        return text;
    }

    public List<ImageInfo> getImageInfos() {
        return images;
    }

    /** The addresses of the article's images, in order; null when it has none. */
    public List<String> getImageUrls() {
        // A missing image list yields null, but an empty one yields an empty list. Each call
        // builds a fresh list, so changing it leaves images untouched.
        if (images == null) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        for (ImageInfo image : images) {
            urls.add(image.getUrl());
        }
        return urls;
    }
}
