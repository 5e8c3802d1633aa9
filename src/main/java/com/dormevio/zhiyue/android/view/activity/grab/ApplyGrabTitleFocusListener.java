package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * Clears the title field's hint while the field has focus and puts back the grab_title_hint
 * resource when focus leaves, so the hint shows only while the field is unfocused.
 */
class ApplyGrabTitleFocusListener implements View.OnFocusChangeListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabTitleFocusListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.applyActivity.titleEdit.setHint("");
        } else {
            this.applyActivity.titleEdit.setHint(R.string.grab_title_hint);
        }
    }
}
