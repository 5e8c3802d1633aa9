package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.ImageUtils;

import java.io.File;

/**
 * Swaps one downloaded image into the page. Failures are ignored, so those URLs stay in the
 * pending set.
 */
class ImageDownloadCallback implements ImageDownloader.ImageDownloadListener {
    final ImageLoadRunnable runnable;

    @Override
    public void onImageDownloaded(boolean success, String url, File file) {
        // The web view may already be gone when a download finishes, so it is checked before use.
        if (success && runnable.webContext.webView != null) {
            runnable.webContext.webView.getSettings().setLoadsImagesAutomatically(true);
            runnable.webContext.articleView.pendingImageUrls.remove(url);
            String fileUrl = (new StringBuilder()).append("file://").append(file.getAbsolutePath()).toString();
            String imageKey = ImageUtils.getImageKey(fileUrl);
            runnable.webContext.webView.loadUrl(HtmlBuilder.buildchangeImageSrcScript(imageKey, fileUrl));
        }
    }

    ImageDownloadCallback(ImageLoadRunnable imageloadrunnable) {
        runnable = imageloadrunnable;
    }
}
