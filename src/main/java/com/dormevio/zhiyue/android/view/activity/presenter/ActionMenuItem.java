/*
 * Holds one menu line's text and tag for ActionMenuDialog.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

/**
 * One line of an ActionMenuDialog: its text and the tag its view carries when tapped.
 */
public class ActionMenuItem {

    String name;
    /**
     * The tag is fixed; only the text can change, through setName, and the dialog reads it when it
     * is built.
     */
    final Object tag;

    public ActionMenuItem(String name, Object tag) {
        this.name = name;
        this.tag = tag;
    }

    public void setName(String name) {
        this.name = name;
    }
}
