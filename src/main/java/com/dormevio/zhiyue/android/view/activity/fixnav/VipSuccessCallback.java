/*
 * Sends the user on to the login slot when the vip profile presenter reports success. onSuccess
 * navigates to slot 5 with a PendingSelection holding the stored index and payload, which dispatch
 * wraps in a LoginSuccessCallback, and then tracks a ME visit. dispatch builds this callback with
 * index 2.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.utils.ApiConstants;
import com.dormevio.zhiyue.android.utils.ApiConstants.ApiRequestBuilder.LoginSource;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipProfileController;

	class VipSuccessCallback implements VipProfileController.SuccessCallback {
		final FixNavController owner;
		final int requestCode;
		final Object payload;

		VipSuccessCallback(FixNavController owner,int requestCode,Object payload) {
			this.owner = owner;
			this.requestCode = requestCode;
			this.payload = payload;
		}


		@Override
		public void onSuccess() {
			this.owner.navigate(5, this.owner.new PendingSelection(requestCode, payload));

			TrackUtils.track(ApiConstants.ApiRequestBuilder.build(LoginSource.ME, ""));
		}
	}
