package com.dormevio.zhiyue.android.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Shows pictures in the feed rows: app resources directly, remote pictures through the image
 * loader.
 */
public class ImageDisplayHelper {

    private static final ImageDisplayHelper INSTANCE = new ImageDisplayHelper();

    public static ImageDisplayHelper getInstance() {
        return INSTANCE;
    }

    public void displayResource(int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    public void display(String url, ImageView imageView) {
        if (StringUtils.isNotBlank(url)) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    /**
     * An item's icon; a row without one shows the placeholder, and a load still under way for the
     * row's previous item is dropped.
     */
    public void displayIcon(String url, ImageView imageView) {
        if (StringUtils.isBlank(url)) {
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.district_grid_icon);
        }
        display(url, imageView);
    }
}
