/*
 * Fetches a list of image URLs on one background thread, in list order, into files named by
 * ImageUtils.getImageKey under dir. Each result is reported to the listener through a main-looper
 * Handler, one post per URL. A file already on disk counts as done without downloading again, so
 * dir acts as a cache across calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.utils.ImageUtils;
import com.dormevio.zhiyue.android.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads images into a folder, one file per image key, off the UI thread; tells the
 * listener on the UI thread of each one.
 */
class ImageDownloader {

    /** Told of each image: whether it came, its address and its file. */
    interface ImageDownloadListener {
        void onImageDownloaded(boolean success, String url, File file);
    }

    final File dir;

    ImageDownloader(File dir) {
        this.dir = dir;
    }

    void downloadImages(List urls, final ImageDownloadListener listener) {
        // The list is copied before the thread starts, so later changes to the caller's list do
        // not affect this run. Its elements must be strings.
        final List<String> list = new ArrayList<String>(urls);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                dir.mkdirs();
                for (final String url : list) {
                    final File file = new File(dir, ImageUtils.getImageKey(url));
                    // exists() short-circuits the download. A failed download leaves no file
                    // behind, so the next call tries that image again.
                    final boolean success = file.exists() || download(url, file);
                    handler.post(new Runnable() {
                        public void run() {
                            listener.onImageDownloaded(success, url, file);
                        }
                    });
                }
            }
        }.start();
    }

    private static boolean download(String url, File file) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[4096];
                // Copies in 4 KB chunks until read reports the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return true;
            } finally {
                // The connection is closed whether the copy finished or threw.
                conn.disconnect();
            }
        } catch (Exception e) {
            LogUtils.e("ImageDownloader", e);
            // Removes a partly written file so that its existence is not mistaken for a finished
            // image on a later call.
            file.delete();
            return false;
        }
    }
}
