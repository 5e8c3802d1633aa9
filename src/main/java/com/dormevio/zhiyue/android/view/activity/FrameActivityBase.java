package com.dormevio.zhiyue.android.view.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that host page presenters in frames.
 */
public abstract class FrameActivityBase extends FragmentActivity {
}
