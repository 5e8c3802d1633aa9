package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.launcher.QrScanLauncher;

/**
 * The QR scanner screen, titled as its opener asks. The camera that scans is the device's; under
 * the host here no camera runs, so the screen shows its title and waits.
 */
public class QrScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        String title = QrScanLauncher.getTitle(getIntent());
        ((TextView) findViewById(R.id.header_title)).setText(title != null ? title : getString(R.string.nav_fix_qrscan));
    }
}
