/*
 * start passes the ad image address, the launch extras, the draft and the intent data to this
 * screen and fades it in under a request code. onCreate loads the image with Glide and starts a
 * link query whose callback handles its result. It also posts a finish runnable that runs after
 * AD_DURATION.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The splash ad, shown over the main screen for a few seconds; a tap opens its link.
 */
public class SplashAdActivity extends Activity {

    /** How long the ad stays unless it is tapped. */
    static final long AD_DURATION = 3000;

    Handler handler;
    Runnable runnable;

    public static void start(Activity activity, String adUrl, String launchExtra, String launchParams,
            String draft, int requestCode, Uri data) {
        Intent intent = new Intent(activity, SplashAdActivity.class);
        intent.putExtra("ad_url", adUrl);
        intent.putExtra("launch_extra", launchExtra);
        intent.putExtra("launch_params", launchParams);
        intent.putExtra("draft", draft);
        intent.setData(data);
        // Started for a result, so the caller's onActivityResult hears back under requestCode.
        activity.startActivityForResult(intent, requestCode);
        // Called right after the start, so the fade applies to this transition.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad);
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        Glide.with(this).load(getIntent().getStringExtra("ad_url")).into((ImageView) findViewById(R.id.splash_ad_img));
        new SplashAdLinkQuery(this, app).setCallback(new SplashAdLoadCallback(this)).execute();
        // A Handler made without a looper binds to the current thread's looper, which is the UI
        // thread in onCreate.
        handler = new Handler();
        runnable = new SplashAdFinishRunnable(this, app.getZhiyueModel());
        // Unless this runnable is removed first, SplashAdFinishRunnable runs 3000 ms after
        // onCreate.
        handler.postDelayed(runnable, AD_DURATION);
    }

    public Activity getActivity() {
        return this;
    }
}
