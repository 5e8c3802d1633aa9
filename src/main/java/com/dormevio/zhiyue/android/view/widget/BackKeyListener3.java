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
        // Only a Back press is taken; every other key and event passes through.
        return i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
    }
}
