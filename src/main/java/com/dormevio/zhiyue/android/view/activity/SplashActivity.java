package com.dormevio.zhiyue.android.view.activity;

/**
 * The launcher: the app's start screen.
 */
public class SplashActivity extends SplashActivityBase {
}
