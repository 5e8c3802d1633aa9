/*
 * Declares only two calls; implementations decide what counts as initialized and what a refresh
 * redraws.
 */
package com.dormevio.zhiyue.android.view.navigation;

/**
 * A page that a navigation loader fills: once the loader has what the page needs, it asks the page
 * to refresh.
 */
public interface NavigationController {

    boolean isInitialized();

    void refresh();
}
