package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Base of the screens with a header bar: itself as the activity its helpers take, and the
 * header's progress spinner.
 */
public class FrameActivity extends FrameActivityBase {

    public Activity getActivity() {
        return this;
    }

    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    public void showToastRes(int messageId) {
        ToastUtils.show(this, getString(messageId));
    }

    protected void initHeader() {
        initHeader(false);
    }

    /** Binds the header bar; its progress spinner shows while the screen is busy. */
    protected void initHeader(boolean busy) {
        View progress = findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateContent(savedInstanceState);
    }

    /** Where a screen that does not override onCreate makes its content. */
    protected void onCreateContent(android.os.Bundle savedInstanceState) {
    }

    protected void setHeaderTitle(int titleId) {
        ((android.widget.TextView) findViewById(R.id.header_title)).setText(titleId);
    }

    public void showMessage(String message) {
        showToast(message);
    }
}
