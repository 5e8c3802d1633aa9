package com.dormevio.zhiyue.android.view.navigation.menu;

/**
 * The menu a navigation is drawn from.
 */
public interface NavigationMenu {
}
