/*
 * One-method callback interface; callers invoke refresh() on whatever implementation they hold.
 */
package com.dormevio.zhiyue.android.view.navigation.menu;

public interface NavigationCallback {
    void refresh();
}
