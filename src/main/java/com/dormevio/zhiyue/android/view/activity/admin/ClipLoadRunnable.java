/*
 * Loads the activity's clip by its id and hands it to the activity's clipHandler as a Message with
 * what set to 1 and the PostInfoTable as obj.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Message;

import com.dormevio.zhiyue.android.database.table.PostInfoTable;

class ClipLoadRunnable implements Runnable {
    ClipLoadRunnable(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        PostInfoTable pi = activity.clipStore.loadClip(activity.clipId);
        // When no clip is found, no message is sent and the handler is never told.
        if (pi != null) {
            Message msg = Message.obtain();
            msg.obj = pi;
            msg.what = 1;
            activity.clipHandler.sendMessage(msg);
        }
    }

    final TougaoAutoSaveActivity activity;
}
