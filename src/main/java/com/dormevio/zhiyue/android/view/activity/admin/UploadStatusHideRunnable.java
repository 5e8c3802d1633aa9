/*
 * Hides the preview's upload status banner; TougaoUploadStatusReceiver posts this with a 3000
 * millisecond delay after a successful upload.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

class UploadStatusHideRunnable implements Runnable {
    UploadStatusHideRunnable(TougaoUploadStatusReceiver owner) {
        this.owner = owner;
    }

    @Override
	public void run() {
        owner.activity.statusLayout.setVisibility(View.GONE);
    }

    final TougaoUploadStatusReceiver owner;
}
