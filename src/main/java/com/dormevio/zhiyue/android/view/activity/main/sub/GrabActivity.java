/*
 * Shows the grab home screen, whose buttons open the apply screen and the grab's result, board and
 * floor screens. The grab id comes from the launching intent. When it is absent, a background
 * thread asks the model for the current one and stores it on the UI thread. The three grab pages
 * read grabId when tapped, so a tap before the lookup ends, or after it fails, shows the no-grab
 * message instead.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.grab.ApplyGrabActivity;
import com.dormevio.zhiyue.android.view.activity.grab.GrabBoardAllActivity;
import com.dormevio.zhiyue.android.view.activity.grab.GrabResultActivity;
import com.dormevio.zhiyue.android.view.activity.grab.GrabWinnerFloorListActivity;

/**
 * The grab (red packet) page the grab entry opens: the app's running grab, from which a member
 * applies for a grab or looks at its results, its winners' board and its floors.
 */
public class GrabActivity extends Activity {

    String grabId;

    public static void start(Activity activity, String grabId, String title, boolean fromPush) {
        activity.startActivity(new Intent(activity, GrabActivity.class).putExtra("grabId", grabId)
                .putExtra("title", title).putExtra("fromPush", fromPush));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_home);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.header_title)).setText(title != null ? title : getString(R.string.district_grab));
        grabId = getIntent().getStringExtra("grabId");
        findViewById(R.id.grab_apply).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The apply screen needs no grab id and opens even while grabId is null.
                startActivity(new Intent(GrabActivity.this, ApplyGrabActivity.class));
            }
        });
        bindGrabPage(R.id.grab_result, GrabResultActivity.class);
        bindGrabPage(R.id.grab_board_all, GrabBoardAllActivity.class);
        bindGrabPage(R.id.grab_floors, GrabWinnerFloorListActivity.class);
        // Only a missing id triggers the lookup; an id passed in is never replaced.
        if (grabId == null) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        final String current = ZhiyueApplication.getInstance().getZhiyueModel().getCurrentGrabId();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Written on the UI thread, where the click handlers also run; a
                                // null result keeps the no-grab message.
                                grabId = current;
                            }
                        });
                    } catch (Exception e) {
                        // A failed lookup is only logged, leaving grabId null.
                        LogUtils.e("GrabActivity", e);
                    }
                }
            }.start();
        }
    }

    /** The grab's pages open on its id; with no running grab the page says so. */
    private void bindGrabPage(int buttonId, final Class<? extends Activity> page) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (grabId == null) {
                    ToastUtils.show(GrabActivity.this, R.string.grab_none);
                } else {
                    startActivity(new Intent(GrabActivity.this, page).putExtra("grabId", grabId));
                }
            }
        });
    }
}
