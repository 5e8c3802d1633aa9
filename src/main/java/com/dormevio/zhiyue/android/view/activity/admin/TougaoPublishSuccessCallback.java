/*
 * Verifier callback that, on success, leaves the editor through back and opens
 * TougaoPreviewActivity with the activity's preview source, clip id and preview option. On failure
 * it does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class TougaoPublishSuccessCallback implements TougaoVerifier.Callback {
    TougaoPublishSuccessCallback(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onSuccess() {
        activity.back();
        TougaoPreviewActivity.start(activity.getActivity(), activity.previewSource, activity.clipId, activity.previewOption);
    }

    @Override
	public void onFailed() {
    }

    final TougaoAutoSaveActivity activity;
}
