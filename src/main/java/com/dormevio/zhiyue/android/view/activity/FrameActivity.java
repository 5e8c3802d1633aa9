/*
 * Extends FrameActivityBase with a fixed order of hooks: onCreate calls the parent and then
 * onCreateContent, which subclasses override to build their views. The toast helpers all go
 * through ToastUtils. The header helpers look up btn_header_back and header_title in whatever
 * layout the subclass has set.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Base of the screens with the app's header bar: the content is made in onCreate or
 * onCreateContent, the header's back button closes the screen and its title is set from a string.
 */
public class FrameActivity extends FrameActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so a subclass's onCreateContent can rely on whatever the base
        // set up; by default it does nothing.
        onCreateContent(savedInstanceState);
    }

    protected void onCreateContent(Bundle savedInstanceState) {
    }

    public Activity getActivity() {
        return this;
    }

    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    public void showToastRes(int messageId) {
        ToastUtils.show(this, getString(messageId));
    }

    public void showMessage(String message) {
        showToast(message);
    }

    protected void initHeader() {
        // The no-argument form always wires up the back button.
        initHeader(true);
    }

    /** Makes the header's back button (btn_header_back) close the screen when back is set. */
    protected void initHeader(boolean back) {
        View backButton = findViewById(R.id.btn_header_back);
        // A layout without btn_header_back is skipped instead of throwing.
        if (back && backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Unlike initHeader, this does not check for a missing header_title; the layout must contain
     * one or the setText call throws a NullPointerException.
     */
    protected void setHeaderTitle(int titleId) {
        ((TextView) findViewById(R.id.header_title)).setText(titleId);
    }
}
