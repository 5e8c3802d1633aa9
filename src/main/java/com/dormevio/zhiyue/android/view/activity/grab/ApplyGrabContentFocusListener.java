/*
 * Clears the content field's hint while the field has focus and puts back the grab_content_hint
 * resource when focus leaves, so the hint shows only while the field is unfocused.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class ApplyGrabContentFocusListener implements View.OnFocusChangeListener {
    final ApplyGrabActivity applyActivity;

    ApplyGrabContentFocusListener(ApplyGrabActivity applyGrabActivity) {
        this.applyActivity = applyGrabActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.applyActivity.contentEdit.setHint("");
        } else {
            this.applyActivity.contentEdit.setHint(R.string.grab_content_hint);
        }
    }
}
