package com.dormevio.zhiyue.android.view.activity.admin;

/**
 * Hides the upload status layout.
 */
class UploadStatusHideRunnable implements Runnable {
    UploadStatusHideRunnable(TougaoUploadStatusReceiver owner) {
        this.owner = owner;
    }

    @Override
	public void run() {
        // The literal 8 is View.GONE.
        owner.activity.statusLayout.setVisibility(8);
    }

    final TougaoUploadStatusReceiver owner;
}
