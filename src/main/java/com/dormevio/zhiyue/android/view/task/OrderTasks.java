/*
 * Runs the like change on a plain thread rather than an AsyncTask, and posts the result back to
 * the main looper.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;

/**
 * Background calls of the order screens.
 */
public class OrderTasks {

    /** Told of a like of a shop item: its status after the change. */
    public interface OrderStatusCallback {
        void onBegin();

        void onResult(Exception e, OrderStatusManager.Status result);
    }

    /** Likes the item (or takes the like back) and tells the callback on the main thread. */
    public static void like(final ZhiyueModel model, final String itemId, final boolean like, final OrderStatusCallback callback) {
        // onBegin runs synchronously on the caller's thread, before the work starts.
        callback.onBegin();
        // The handler is bound to the main looper, so the result reaches the main thread even when
        // like is called from another thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            public void run() {
                Exception error = null;
                OrderStatusManager.Status status = null;
                try {
                    status = new OrderStatusManager(model).like(itemId, like);
                } catch (Exception e) {
                    error = e;
                }
                // Copied into finals so the posted lambda can capture them. At most one of the two
                // is non-null.
                final Exception e = error;
                final OrderStatusManager.Status s = status;
                handler.post(() -> callback.onResult(e, s));
            }
        }.start();
    }
}
