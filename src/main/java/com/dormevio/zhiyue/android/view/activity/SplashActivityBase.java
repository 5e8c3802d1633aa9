/*
 * onCreate starts three jobs side by side: a background-image loader, a vendor query, and a thread
 * that loads the app resource and then runs the end listener on the UI thread. A handler on the
 * main looper shows the background bitmap on message 1 and calls onAppLoaded on message 2.
 * onAppLoaded marks the app loaded, prefetches the server's splash image and schedules launchMain
 * after SPLASH_DELAY. The loaded, launched and paused flags tie that delayed launch to pause,
 * resume and activity results, so the main screen is opened only once.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.task.VendorQueryTask;

/**
 * The start screen: shows the welcome background, loads the app's record and clips, offers the
 * VIP login to a visitor, then opens the main screen and, when one is saved, the splash ad.
 */
public abstract class SplashActivityBase extends Activity {

    /** How long the start screen stays once the app is loaded. */
    static final long SPLASH_DELAY = 2000;

    Bitmap backgroundBitmap;
    boolean backgroundCropped;
    ZhiyueModel zhiyueModel;
    View vipEntry;
    /**
     * loaded is set by onAppLoaded, launched by launchMain to stop a second launch, and paused
     * holds between onPause and onResume.
     */
    private boolean loaded;
    private boolean launched;
    private boolean paused;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any other message value is ignored.
            if (msg.what == 1) {
                // Message 1 with no bitmap does nothing.
                if (backgroundBitmap != null) {
                    ((ImageView) findViewById(R.id.splash_bg)).setImageBitmap(backgroundBitmap);
                }
            } else if (msg.what == 2) {
                onAppLoaded();
            }
        }
    };

    private final Runnable launchRunnable = new Runnable() {
        public void run() {
            // A launch that fires while paused is dropped; onResume schedules it again.
            if (!paused) {
                launchMain();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        ((TextView) findViewById(R.id.splash_title)).setText(R.string.app_name);
        vipEntry = findViewById(R.id.vip_entry);
        // The background loader and the vendor query run alongside the resource load, and their
        // results arrive through their own callbacks.
        new SplashBackgroundLoader(this).start();
        new VendorQueryTask(this).setCallback(new VendorQueryCallback(this)).execute();
        final SplashTaskEndListener endListener = new SplashTaskEndListener(this);
        new Thread() {
            public void run() {
                try {
                    // A failed load is only logged, and the end listener still runs, so the start
                    // goes on without the resource.
                    zhiyueModel.loadAppResource();
                } catch (Exception e) {
                    LogUtils.e("SplashActivityBase", e);
                }
                // doEnd is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        endListener.doEnd();
                    }
                });
            }
        }.start();
    }

    public Activity getActivity() {
        return this;
    }

    public int getStatusBarHeight(float density) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 25 dp rounded to pixels; for example, density 2.0 gives (int) 50.5 = 50.
        return id > 0 ? getResources().getDimensionPixelSize(id) : (int) (25 * density + 0.5f);
    }

    /** The member is already signed in: the VIP entry is not offered. */
    void onVipLoggedIn() {
        vipEntry.setVisibility(View.GONE);
    }

    String getLaunchExtra() {
        return getIntent().getStringExtra("launch_extra");
    }

    String getLaunchParams() {
        return getIntent().getStringExtra("launch_params");
    }

    String getDraft() {
        return getIntent().getStringExtra("draft");
    }

    /** Message 2: the app's record and clips are in; the splash image is fetched for next time. */
    void onAppLoaded() {
        loaded = true;
        AppResource resource = zhiyueModel.getAppResource();
        // A missing resource or a blank splash address skips the image fetch, but the launch is
        // still scheduled.
        if (resource != null && StringUtils.isNotBlank(resource.getSplash())) {
            // The image is loaded at the server-given size into a sized target, not a view, and
            // SplashImageLoadListener receives the outcome.
            Glide.with(this).load(resource.getSplash()).asBitmap()
                    .listener(new SplashImageLoadListener(this, resource))
                    .into(resource.getSplashWidth(), resource.getSplashHeight());
        }
        handler.postDelayed(launchRunnable, SPLASH_DELAY);
    }

    void launchMain() {
        // The delayed runnable, onResume and onActivityResult can all reach this point, so this
        // check keeps the main screen from opening twice.
        if (launched) {
            return;
        }
        launched = true;
        // The main screen starts first; SplashAdLaunchRunnable is then run directly on this thread
        // for a saved splash.
        MainFrameLauncher.launchFromPush(this, (ZhiyueApplication) getApplication(), null, null, getDraft(),
                getIntent().getData());
        String splash = zhiyueModel.getAppModel().getSettings().getSavedSplash();
        if (StringUtils.isNotBlank(splash)) {
            new SplashAdLaunchRunnable(this, splash).run();
        }
        // finish runs after both starts, so the splash leaves the back stack.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Removing the pending launch keeps the main screen from opening while the splash is in
        // the background.
        handler.removeCallbacks(launchRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // The full delay starts again, so a pause restarts the wait instead of continuing it.
        if (loaded && !launched) {
            handler.postDelayed(launchRunnable, SPLASH_DELAY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 after loading opens the main screen at once, without waiting
        // for the delay.
        if (requestCode == 1 && loaded) {
            launchMain();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending message and the launch runnable, so none of them run on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }
}
