/*
 * Replays a navigation request after login succeeds. onSuccess calls the owner's navigate with the
 * index and payload saved in the PendingSelection, so the slot that first needed login is tried
 * again.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.view.activity.vip.LoginController;

	class LoginSuccessCallback implements LoginController.SuccessCallback {
		final FixNavController owner;
		final FixNavController.PendingSelection request;

		LoginSuccessCallback(FixNavController owner,FixNavController.PendingSelection request) {
			this.owner = owner;
			this.request = request;
		}


		@Override
		public void onSuccess() {
			this.owner.navigate(this.request.index, this.request.payload);
		}
	}
