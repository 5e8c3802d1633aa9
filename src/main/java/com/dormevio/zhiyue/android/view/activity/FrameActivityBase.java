/*
 * A FragmentActivity base that can attach a SlidingMenu side menu to the screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.slidingmenu.lib.SlidingMenu;

/**
 * Base of the screens that host page presenters in frames.
 */
public abstract class FrameActivityBase extends FragmentActivity {

    protected SlidingMenu slidingMenu;

    public Activity getActivity() {
        return this;
    }

    /** Gives the screen its side menu; a disabled one never opens by touch. */
    protected void initSlidingMenu(boolean enabled) {
        slidingMenu = new SlidingMenu(this);
        // Each call replaces the menu; the touch mode is 1 when enabled and 2 otherwise.
        slidingMenu.setTouchModeAbove(enabled ? 1 : 2);
    }
}
