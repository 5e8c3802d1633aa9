/*
 * Shows a text field and an OK button. OK returns the typed text to the caller of start through
 * its onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;

/**
 * Picks an address (the map's tiles can't load here, so the address is typed) and hands it back
 * in the "address" extra.
 */
public class ServiceProductEditAddrMapActivity extends Activity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ServiceProductEditAddrMapActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addr_map_page);
        final EditText address = (EditText) findViewById(R.id.et_addr_map_address);
        findViewById(R.id.btn_addr_map_ok).setOnClickListener(v -> {
            // The text is trimmed, so a blank entry comes back as an empty string. Leaving with
            // back sends no data and the default canceled result.
            setResult(RESULT_OK, new Intent().putExtra("address", address.getText().toString().trim()));
            finish();
        });
    }
}
