package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The preview of a post before it is sent, opened on the editor's draft ("previewSource"), its clip
 * and the option picked; here only its title bar.
 */
public class TougaoPreviewActivity extends Activity {

    public static void start(Activity activity, String previewSource, String clipId, int previewOption) {
        activity.startActivity(new Intent(activity, TougaoPreviewActivity.class).putExtra("previewSource", previewSource)
                .putExtra("clipId", clipId).putExtra("previewOption", previewOption));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.tougao_title);
    }
}
