/*
 * Entry points for the image viewer. Every overload ends in the list-based show, which packs the
 * addresses, start position and title into an intent for ImageViewerActivity under that class's
 * extra keys.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.article.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the full-screen viewer on a list of image addresses at one position.
 */
public class ArticleImageViewer {

    public static void show(Activity activity, List<String> urls, int position, String title, String desc,
                            String shareUrl, boolean share) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        // putStringArrayListExtra needs an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra(ImageViewerActivity.EXTRA_URLS, new ArrayList<String>(urls));
        intent.putExtra(ImageViewerActivity.EXTRA_POSITION, position);
        intent.putExtra(ImageViewerActivity.EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    /** One image (position "0") with its title and description. */
    public static void open(Activity activity, String url, String position, String title, String desc, boolean share) {
        List<String> urls = new ArrayList<String>();
        urls.add(url);
        // position must hold a decimal integer, since Integer.parseInt throws
        // NumberFormatException otherwise; "0" opens the only image.
        show(activity, urls, Integer.parseInt(position), title, desc, null, share);
    }

    public static void open(Activity activity, List<String> urls, int position, String title, String desc,
                            String shareUrl, boolean share) {
        show(activity, urls, position, title, desc, shareUrl, share);
    }

    /** Opens the article's images at position; share tells whether they may be shared. */
    public static void show(Activity activity, Article article, int position, boolean share) {
        // Uses the image addresses from the article's content and the article's title; no
        // description or share address is passed.
        show(activity, article.getContent().getImageUrls(), position, article.getTitle(), null, null, share);
    }
}
