/*
 * Shows the app's share list. onCreate sets the layout and title, then loads the share info on a
 * plain thread; back on the UI thread, bind inflates one ShareViewHolder row per share into
 * share_list. A failed load is only logged and leaves the list empty.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppShareInfo;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.utils.LogUtils;

/**
 * The app's share list, from the server's share info: a row for each way to share the app, the
 * QR code among them. A row that sends the app's text closes the list with RESULT_OK.
 */
public class AppShareActivity extends Activity {

    AppShareInfo shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_share);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.more_share_app);
        final ZhiyueApplication app = (ZhiyueApplication) getApplication();
        // The model call runs off the UI thread, so views are touched only inside the
        // runOnUiThread block.
        new Thread(() -> {
            try {
                final AppShareInfo info = app.getZhiyueModel().loadAppShareInfo();
                runOnUiThread(() -> bind(info));
            } catch (Exception e) {
                LogUtils.e("AppShareActivity", e);
            }
        }).start();
    }

    void bind(AppShareInfo info) {
        // The info is stored even when it is null, before the empty checks.
        shareInfo = info;
        // With no info or no shares, the list stays as it was laid out.
        if (info == null || info.getShares() == null) {
            return;
        }
        ViewGroup list = (ViewGroup) findViewById(R.id.share_list);
        for (SocialShare share : info.getShares()) {
            // The row is inflated with the list as its parent but not attached (false), so it gets
            // the list's layout params before addView attaches it.
            ShareViewHolder holder = new ShareViewHolder(this, getLayoutInflater().inflate(R.layout.share_item, list, false));
            holder.bind(share);
            list.addView(holder.itemView);
        }
    }
}
