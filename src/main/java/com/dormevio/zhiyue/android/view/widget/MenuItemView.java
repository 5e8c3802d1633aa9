/*
 * Builds one menu entry as a vertical, centred stack of an icon over a text label. bind fills both
 * and sets the entry's background.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One entry of a menu screen: the clip's icon over its name, on the entry's colour.
 */
public class MenuItemView extends LinearLayout {

    /** The kinds of menu entry; each built-in kind has its own icon and colour. */
    public enum MenuItemType {
        MENU_HOME, MENU_LIKE, MENU_DISCUSS, MENU_ORDER, SEARCH, MENU_CHAT, MENU_SEP, MENU_POSTNEW, PRIVATED, MENU_ITEM
    }

    final ImageView icon;
    final TextView name;

    /**
     * The children are created once here, and bind only changes their content, so the view can be
     * re-bound for another entry.
     */
    public MenuItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        addView(icon);
        addView(name);
    }

    /**
     * colorRes is passed to setBackgroundResource, so it must be a drawable or colour resource id,
     * not a colour value.
     */
    public void bind(String text, int iconRes, int colorRes) {
        name.setText(text);
        icon.setImageResource(iconRes);
        setBackgroundResource(colorRes);
    }
}
