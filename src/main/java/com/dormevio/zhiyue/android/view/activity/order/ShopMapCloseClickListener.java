/*
 * When the dialog's confirm action fires, closes the shop map screen by finishing the activity.
 * This listener sets no result of its own.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class ShopMapCloseClickListener implements ConfirmDialog.ConfirmListener {
	
	final private ShopMapLocationActivity activity;
	ShopMapCloseClickListener(ShopMapLocationActivity activity) {
		this.activity = activity;
	}

	public void onClick(View widget) {
		activity.finish();
	}
}
