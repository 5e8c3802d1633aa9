/*
 * Stands in for the SlidingMenu library (com.slidingmenu.lib.SlidingMenu), which no registry
 * serves: a FrameLayout holding the menu view, laid over the activity's content when shown. It
 * keeps the touch mode and the views whose drags must not open the menu.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends FrameLayout {

    private int touchModeAbove;
    private final List<View> ignoredViews = new ArrayList<View>();

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    /**
     * The mode is only stored, and no drag is handled here, so unlike the SlidingMenu library it
     * never decides which touches open the menu.
     */
    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    /**
     * Ignored views are only kept: with no drag handling, they change nothing here, while the
     * library skips drags that start on them.
     */
    public void addIgnoredView(View view) {
        if (view != null && !ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    public void setMenu(View view) {
        removeAllViews();
        addView(view);
    }

    /** Lays the menu over the activity's content. */
    public void showMenu() {
        if (getParent() == null && getContext() instanceof Activity) {
            ((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content)).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setVisibility(View.VISIBLE);
    }

    public void showContent() {
        setVisibility(View.GONE);
    }

    public boolean isMenuShowing() {
        return getParent() != null && getVisibility() == View.VISIBLE;
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }
}
