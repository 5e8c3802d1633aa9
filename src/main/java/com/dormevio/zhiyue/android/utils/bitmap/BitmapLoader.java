/*
 * Fetches each image on its own new thread and decodes it at full size. It then posts to the main
 * looper, which sets the view and calls all three callback methods in order. A name without an
 * "http" prefix is appended to the server address given at construction. recycleViews is separate:
 * it walks a view tree and clears image drawables.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Loads an image (an address, or a name on the app's server) into an image view off the UI
 * thread, telling the request's callback; and releases the images a screen's views hold when the
 * screen goes away.
 */
public class BitmapLoader {

    /** One load: the image's address and the size asked for. */
    public static class BitmapLoadRequest {
        public final String url;
        public final int width;
        public final int height;

        BitmapLoadRequest(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        /** Told on the UI thread of the loaded bitmap (null when it could not be had), under each of its names. */
        public abstract static class BitmapLoadCallback {
            public void onLoaded(BitmapLoadRequest request, Bitmap bitmap) {
            }

            public void onBitmapLoaded(BitmapLoadRequest request, Bitmap bitmap) {
            }

            public void onComplete(BitmapLoadRequest request, Bitmap bitmap) {
            }
        }

        /** The callback as the product rows name it. */
        public abstract static class BitmapCallback extends BitmapLoadCallback {
        }
    }

    final String serverUrl;
    /**
     * Bound to the main looper, so posted work touches views on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    public BitmapLoader(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** Loads the image into the view (when it loads) and then tells the callback. */
    public void loadBitmap(String url, int width, int height, final ImageView view,
            final BitmapLoadRequest.BitmapLoadCallback callback) {
        // The requested width and height only travel to the callback inside the request. Decoding
        // ignores them.
        final BitmapLoadRequest request = new BitmapLoadRequest(url, width, height);
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                // A null or empty url skips the fetch, and the callback is told of a null bitmap.
                if (url != null && url.length() > 0) {
                    // With server address S, the name "/img/a.png" becomes S followed by
                    // "/img/a.png". Anything starting with "http", including "https", is used as
                    // it stands.
                    String address = url.startsWith("http") ? url : serverUrl + url;
                    try (java.io.InputStream in = new java.net.URL(address).openStream()) {
                        // try-with-resources closes the stream even when decoding returns null for
                        // data that is not an image.
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }
            } catch (java.io.IOException e) {
                bitmap = null;
            }
            final Bitmap loaded = bitmap;
            handler.post(() -> {
                // A failed load leaves the view's current image in place, while the callback still
                // receives null.
                if (loaded != null) {
                    view.setImageBitmap(loaded);
                }
                // All three methods are called for every load, so a subclass may override
                // whichever name it uses.
                callback.onLoaded(request, loaded);
                callback.onBitmapLoaded(request, loaded);
                callback.onComplete(request, loaded);
            });
        }).start();
    }

    /** Clears the image of every ImageView under the view; a null view is left alone. */
    public static void recycleViews(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses depth-first. Null and views that are neither ImageView nor ViewGroup fall
            // through both branches untouched.
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleViews(group.getChildAt(i));
            }
        }
    }
}
