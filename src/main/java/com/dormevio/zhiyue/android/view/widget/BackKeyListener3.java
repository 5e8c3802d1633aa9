package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener3 implements DialogInterface.OnKeyListener {
    final PriceEditDialog owner;

    BackKeyListener3(PriceEditDialog priceEditDialog) {
        this.owner = priceEditDialog;
    }

    // Consumes the back key press so the dialog stays open
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK and 0 is ACTION_DOWN; every other key and event passes through.
        return i == 4 && keyEvent.getAction() == 0;
    }
}
