/*
 * Stand-in for the device's camera scanning a QR code (there is no camera under the host): it
 * reports the code set in the "code" setting of the "qr_camera" preferences, once, on the main
 * thread; with none set it reports nothing, as a camera that sees no code.
 */
package com.dormevio.zhiyue.android.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QrCamera {

    public static final String PREFS = "qr_camera";

    /** Told the text of the code the camera read. */
    public interface ScanListener {
        void onScanned(String code);
    }

    public static void scan(Context context, final ScanListener listener) {
        final String code = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("code", null);
        if (code != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onScanned(code);
                }
            });
        }
    }
}
