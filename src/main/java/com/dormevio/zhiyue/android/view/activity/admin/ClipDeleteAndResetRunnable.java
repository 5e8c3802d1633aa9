/*
 * Deletes the activity's current clip, reports the new draft count, then resets the clip. The
 * delete reads activity.clipId before resetClip is called.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class ClipDeleteAndResetRunnable implements Runnable {
    ClipDeleteAndResetRunnable(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        activity.clipStore.deleteClip(activity.clipId);
        activity.sendDraftCount();
        activity.resetClip();
    }

    final TougaoAutoSaveActivity activity;
}
