/*
 * Deletes the activity's current clip from the clip store and then reports the draft count. Unlike
 * ClipDeleteAndResetRunnable, it leaves the clip state as it is.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class ClipDeleteRunnable implements Runnable {
    ClipDeleteRunnable(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.clipStore.deleteClip(activity.clipId);
        activity.sendDraftCount();
    }

    final TougaoAutoSaveActivity activity;
}
