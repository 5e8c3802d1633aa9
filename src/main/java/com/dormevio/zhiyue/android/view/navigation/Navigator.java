package com.dormevio.zhiyue.android.view.navigation;

/**
 * A navigation of the main screen (grid, split or list menu) built on the app's clips.
 */
public interface Navigator {
}
