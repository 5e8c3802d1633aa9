/*
 * Clears the prefix field's hint while the field has focus and puts back the grab_prefix_hint
 * resource when focus leaves, so the hint shows only while the field is unfocused.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class ApplyGrabPrefixFocusListener implements View.OnFocusChangeListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabPrefixFocusListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.applyActivity.prefixEdit.setHint("");
        } else {
            this.applyActivity.prefixEdit.setHint(R.string.grab_prefix_hint);
        }
    }
}
