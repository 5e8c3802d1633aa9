/*
 * Resets the activity window's alpha to 1 after PriceEditDialog lowered it to 0.7;
 * DialogDismissListener posts it 300 ms after dismissal.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.WindowManager;

class WindowAlphaRestoreRunnable implements Runnable {
    final DialogDismissListener owner;

    WindowAlphaRestoreRunnable(DialogDismissListener dialogDismissListener) {
        this.owner = dialogDismissListener;
    }

    @Override
    public void run() {
        WindowManager.LayoutParams attributes = this.owner.owner.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        this.owner.owner.activity.getWindow().setAttributes(attributes);
    }
}
