/*
 * Runnable that hands the stored image URLs to the article view's image downloader. Each result
 * goes to an ImageDownloadCallback bound to this runnable.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import java.util.List;

class ImageLoadRunnable implements Runnable {
    final ArticleActivityView.ArticleWebContext webContext;
    final List imageUrls;

    ImageLoadRunnable(ArticleActivityView.ArticleWebContext webholder, List list) {
        webContext = webholder;
        imageUrls = list;
    }

    @Override
    public void run() {
        webContext.articleView.imageDownloader.downloadImages(imageUrls, new ImageDownloadCallback(this));
    }
}
