/*
 * Glide request listener for the splash image. Once the bitmap is ready, it saves the splash
 * metadata and the encoded link to settings for later use. A failed load saves nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;

class SplashImageLoadListener implements RequestListener<String, Bitmap> {
	final SplashActivityBase activity;
	final AppResource resource;

	SplashImageLoadListener(SplashActivityBase splashActivityBase, AppResource appResource) {
		this.activity = splashActivityBase;
		this.resource = appResource;
	}

	public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
			// The size, time and image values are stored only after this request has loaded
			// successfully.
			this.activity.zhiyueModel.getAppModel().getSettings().saveSplash(this.resource.getSplash(), this.resource.getSplashWidth(), this.resource.getSplashHeight(), this.resource.getSplashTime());
			try {
				if (this.resource.getSplashLink() != null) {
					// A null link saves an empty string, which replaces any earlier link. If
					// encoding throws, the catch leaves the earlier saved link in place.
					this.activity.zhiyueModel.getAppModel().getSettings().saveSplashLink(UrlEncoder.encode(this.resource.getSplashLink()));
				} else {
					this.activity.zhiyueModel.getAppModel().getSettings().saveSplashLink("");
				}
			} catch (Exception e) {
			}
			// Returning false lets Glide deliver the bitmap to the target as usual.
			return false;
	}

	@Override
	public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
		// Returning false also keeps Glide's normal failure handling for the target.
		return false;
	}
}
