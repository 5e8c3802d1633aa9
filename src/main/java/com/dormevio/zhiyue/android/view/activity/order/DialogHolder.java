/*
 * Holds the same GroupPickDialog twice: once as its own type, to reach its filter fields, and once
 * as a plain Dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;

/**
 * The group pick dialog as its buttons see it: the dialog with its filters.
 */
class DialogHolder {
    final GroupPickDialog outer;
    final Dialog dialog;

    DialogHolder(GroupPickDialog outer) {
        this.outer = outer;
        this.dialog = outer;
    }
}
