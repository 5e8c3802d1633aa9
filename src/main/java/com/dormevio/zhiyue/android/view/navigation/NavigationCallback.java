package com.dormevio.zhiyue.android.view.navigation;

/**
 * The screen a NavigationHandler works for: the main feed screen that the side menu and the
 * header navigate from.
 */
public interface NavigationCallback {
}
