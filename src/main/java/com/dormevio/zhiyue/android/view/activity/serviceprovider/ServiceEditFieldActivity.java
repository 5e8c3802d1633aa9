/*
 * Gives subclasses one edit step that shows a titled text field prefilled with a value and returns
 * the trimmed text as RESULT_OK under the given extra key.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * One field of the provider's details edited on its own screen; OK hands the text back under
 * the screen's extra.
 */
abstract class ServiceEditFieldActivity extends Activity {

    /**
     * Sets the content view itself, so it must run before any view of this screen is looked up;
     * backing out instead of pressing OK returns RESULT_CANCELED with no text.
     */
    void edit(int title, String value, final String extra) {
        setContentView(R.layout.service_edit_field);
        ((TextView) findViewById(R.id.header_title)).setText(title);
        final EditText field = (EditText) findViewById(R.id.et_edit_field);
        field.setText(value);
        findViewById(R.id.btn_edit_field_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(extra, field.getText().toString().trim()));
                finish();
            }
        });
    }
}
