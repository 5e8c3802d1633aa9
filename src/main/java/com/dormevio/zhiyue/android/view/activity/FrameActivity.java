package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Base of the screens with the app's header bar: the content is made in onCreateContent, the
 * header's back button closes the screen and its title is set from a string.
 */
public class FrameActivity extends ZhiyueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateContent(savedInstanceState);
    }

    protected void onCreateContent(Bundle savedInstanceState) {
    }

    /** Makes the header's back button (btn_header_back) close the screen when back is set. */
    protected void initHeader(boolean back) {
        View backButton = findViewById(R.id.btn_header_back);
        if (back && backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void setHeaderTitle(int titleId) {
        ((TextView) findViewById(R.id.header_title)).setText(titleId);
    }

    public void showMessage(String message) {
        notice(message);
    }
}
