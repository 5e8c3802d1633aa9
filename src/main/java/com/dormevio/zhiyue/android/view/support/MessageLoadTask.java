/*
 * Only one AsyncTask is tracked, and each load replaces it, so getStatus and cancelTask act on the
 * latest one. Pages are kept per type: one map holds the rows so far, the other holds the next
 * offset the server returned. An offset of "0" starts a fresh list, and any other offset appends
 * to the stored list. The listener hears onBeginLoad before the request and onLoaded after it.
 */
package com.dormevio.zhiyue.android.view.support;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.DataLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.message.MessageList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the member's messages of a type from the server off the UI thread, one load at a time.
 * It keeps the rows loaded for each type, so a next page answers with every row so far.
 */
public class MessageLoadTask {

    public interface LoadListener {
        void onBeginLoad();

        void onLoaded(DataLoader.LoadMode loadMode, LoadResult result);
    }

    /** A failed load's error, or the rows. */
    public static class LoadResult {
        public final Exception e;
        public final MessageList data;

        LoadResult(Exception e, MessageList data) {
            this.e = e;
            this.data = data;
        }
    }

    final ZhiyueModel zhiyueModel;
    /**
     * The rows so far for each type. A successful "0" offset load swaps in a new list.
     */
    final Map<String, List<Message>> loaded = new HashMap<String, List<Message>>();
    /**
     * The server's next offset for each type, read by loadMore.
     */
    final Map<String, String> nexts = new HashMap<String, String>();
    /**
     * Only the most recent task. Starting a new load overwrites this reference without cancelling
     * the earlier task.
     */
    AsyncTask<Void, Void, LoadResult> task;

    public MessageLoadTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** Loads the first page of the type. */
    public void load(String userId, DataLoader.LoadMode mode, String type, LoadListener listener) {
        start(userId, mode, type, "0", listener);
    }

    /** Loads the type's next page. */
    public void loadMore(String userId, String type, LoadListener listener) {
        String next = nexts.get(type);
        // With no stored offset, loadMore falls back to "0", which restarts the type from an empty
        // list. It always uses REMOTE mode.
        start(userId, DataLoader.LoadMode.REMOTE, type, next != null ? next : "0", listener);
    }

    public AsyncTask.Status getStatus() {
        // Before any load this reports FINISHED, so callers see the loader as idle.
        return task != null ? task.getStatus() : AsyncTask.Status.FINISHED;
    }

    public void cancelTask(boolean mayInterrupt) {
        if (task != null) {
            task.cancel(mayInterrupt);
        }
    }

    private void start(final String userId, final DataLoader.LoadMode mode, final String type, final String offset,
                       final LoadListener listener) {
        task = new AsyncTask<Void, Void, LoadResult>() {
            @Override
            protected void onPreExecute() {
                listener.onBeginLoad();
            }

            @Override
            protected LoadResult doInBackground(Void... params) {
                try {
                    return new LoadResult(null, zhiyueModel.loadMessages(userId, type, offset));
                } catch (Exception e) {
                    // A failure keeps data null, so onPostExecute skips the caching and passes the
                    // error on.
                    return new LoadResult(e, null);
                }
            }

            @Override
            protected void onPostExecute(LoadResult result) {
                if (result.data != null) {
                    // Example: load type "a" at "0" and get 20 rows, giving a new list of 20. Then
                    // loadMore at the stored next offset gets 20 more, which are appended, so the
                    // listener sees 40. Any other offset needs an earlier successful load for the
                    // type.
                    List<Message> rows = "0".equals(offset) ? new ArrayList<Message>() : loaded.get(type);
                    rows.addAll(result.data.getItems());
                    loaded.put(type, rows);
                    nexts.put(type, result.data.getNext());
                    // Rebuilt so the listener gets every row so far, not just this page. It is the
                    // same list object that is kept in loaded.
                    result = new LoadResult(null, new MessageList(rows, result.data.getNext()));
                }
                listener.onLoaded(mode, result);
            }
        };
        task.execute();
    }
}
