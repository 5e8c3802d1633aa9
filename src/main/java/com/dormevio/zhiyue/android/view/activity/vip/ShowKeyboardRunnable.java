/*
 * Runnable that asks for the soft keyboard on the activity's phone_num_new field, using the
 * activity's app model.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.PhoneUtils;

class ShowKeyboardRunnable implements Runnable {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	ShowKeyboardRunnable(final VipSnsLoginBindPhoneVerifyActivity activity) { this.activity = activity; }
	@Override
	public void run() {
		// The lookup happens when the task runs, so the view must exist by then.
		PhoneUtils.requestSoftInput((EditText) activity.findViewById(R.id.phone_num_new), activity.appModel, false);
	}
}
