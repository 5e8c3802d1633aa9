/*
 * Worker thread that builds the splash background bitmap. It recycles any earlier bitmap and
 * decodes the bundled asset, falling back to the drawable resource. It then crops the bitmap to
 * the visible height, stores it and the crop flag in the activity, and signals the activity's
 * handler.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;

@NBSInstrumented
class SplashBackgroundLoader extends Thread {
	final SplashActivityBase activity;

	SplashBackgroundLoader(SplashActivityBase splashActivityBase) {
		this.activity = splashActivityBase;
	}

	public void run() {
		Bitmap bitmap;
		super.run();
		// The isRecycled check keeps an already recycled bitmap from being recycled a second time.
		if (this.activity.backgroundBitmap != null && !this.activity.backgroundBitmap.isRecycled()) {
			this.activity.backgroundBitmap.recycle();
		}
		InputStream inputStream = null;
		Bitmap decoded = null;
		try {
			// Any exception while opening or decoding leaves bitmap null, which triggers the
			// resource fallback below. Errors from close are ignored.
			inputStream = this.activity.getAssets().open("raw/bg_welcome");
			decoded = BitmapDecoder.decodeStream(inputStream);
			if (inputStream != null) {
				try {
					inputStream.close();
					bitmap = decoded;
				} catch (IOException e) {
					bitmap = decoded;
				}
			} else {
				bitmap = decoded;
			}
		} catch (Exception e) {
			if (inputStream != null) {
				try {
					inputStream.close();
					bitmap = null;
				} catch (IOException ignored) {
					bitmap = null;
				}
			} else {
				bitmap = null;
			}
		} catch (Throwable th) {
			// Throwables that are not Exceptions, such as OutOfMemoryError, close the stream and
			// propagate, so no handler message is sent.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ignored) {
				}
			}
			throw th;
		}
		if (bitmap == null) {
			bitmap = NBSBitmapFactoryInstrumentation.decodeResource(this.activity.getResources(), R.drawable.bg_welcome);
		}
		if (bitmap != null) {
			DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
			// The visible height excludes the status bar.
			int realScreenHeight = dm.heightPixels - this.activity.getStatusBarHeight(dm.density);
			// Scales the visible height into bitmap pixels. For example, 1920 minus 72 gives 1848
			// visible rows, and with a bitmap 720 wide on a 1080-wide screen, 1848*720/1080 gives
			// 1232 rows.
			int realBgHeight = (int) (realScreenHeight * bitmap.getWidth() / dm.widthPixels + 0.5);
			int bgHeight = bitmap.getHeight();
			// Keep only the bottom part of the background when it is taller than the visible area
			if (realBgHeight < bgHeight) {
				// The crop starts at bgHeight - realBgHeight, so a 1280-row bitmap with 1232
				// visible rows keeps rows 48 to 1279.
				this.activity.backgroundBitmap = Bitmap.createBitmap(bitmap, 0, bgHeight - realBgHeight, bitmap.getWidth(), realBgHeight);
				// The crop has a different size from the source, so createBitmap returns a new
				// bitmap and the source can be recycled.
				bitmap.recycle();
				this.activity.backgroundCropped = true;
			} else {
				this.activity.backgroundBitmap = bitmap;
				this.activity.backgroundCropped = false;
			}
		}
		// Sent after every outcome that does not throw, including when no bitmap was decoded and
		// the fields were left as they were.
		this.activity.handler.sendEmptyMessage(1);
	}
}
