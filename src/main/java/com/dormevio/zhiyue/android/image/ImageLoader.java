/*
 * Provides one shared instance whose display methods all end in a Glide request bound to the
 * view's context. The overloads differ only in sizing, caching or a listener. DisplayOptions
 * carries nothing, so every method that takes options ignores them.
 */
package com.dormevio.zhiyue.android.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows remote images in image views; Glide does the loading.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView imageView) {
        // Glide ties the request to the lifecycle of the view's context and replaces any earlier
        // load into the same view.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** The image in a round image view; the view does the rounding. */
    public void displayRoundImage(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    /** A member's avatar. */
    public void displayAvatar(String url, ImageView imageView) {
        displayRoundImage(url, imageView);
    }

    /** The image scaled to the given size. */
    public void displayImage(ImageView imageView, String url, int width, int height) {
        // override asks Glide to decode the image at that pixel size instead of the view's size.
        Glide.with(imageView.getContext()).load(url).override(width, height).into(imageView);
    }

    /** How an image shows while it loads; Glide's defaults. */
    public static class DisplayOptions {
    }

    public static DisplayOptions getDefaultOptions() {
        return getDisplayOptions();
    }

    public static DisplayOptions getDisplayOptions() {
        return new DisplayOptions();
    }

    public void displayImage(String url, ImageView imageView, DisplayOptions options) {
        // The options argument is ignored; the load is the same as without it.
        displayImage(url, imageView);
    }

    /** The image at the given size; a size of 0 keeps the image's own. */
    public void displayImage(String url, int width, int height, ImageView imageView) {
        // Both sizes must be positive; for example (200, 0) falls back to the unsized load.
        if (width > 0 && height > 0) {
            displayImage(imageView, url, width, height);
        } else {
            displayImage(url, imageView);
        }
    }

    public void display(String url, int width, int height, ImageView imageView) {
        displayImage(url, width, height, imageView);
    }

    /** The options avatars show with. */
    public static DisplayOptions getAvatarOptions() {
        return new DisplayOptions();
    }

    public void loadImage(String url, ImageView imageView, DisplayOptions options) {
        displayImage(url, imageView);
    }

    /** The image fetched again rather than from the cache. */
    public void displayFreshImage(String url, ImageView imageView, DisplayOptions options) {
        // Skips the memory cache and stores nothing on disk, so each call downloads the image
        // again.
        Glide.with(imageView.getContext()).load(url).skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(imageView);
    }

    /** The image, with a listener told when it is ready or fails. */
    public void displayImage(String url, ImageView imageView,
            com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> listener) {
        // The listener gets Glide's ready or failed callbacks, and its return value decides
        // whether Glide still sets the image itself.
        Glide.with(imageView.getContext()).load(url).listener(listener).into(imageView);
    }
}
