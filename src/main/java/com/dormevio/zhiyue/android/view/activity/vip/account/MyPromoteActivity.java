/*
 * Shows the member's promotion page, where the follow and like rows each get a click listener that
 * holds this activity. On create, and again whenever a screen started from here returns RESULT_OK,
 * it asks the model for the member's red-packet info. The answer goes to PromoteInfoCallback,
 * which also holds this activity, so the request is asynchronous and nothing here waits for it.
 * onActivityResult does not look at the request code, so any OK result from either row triggers
 * the same reload.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * My promotion: the member's follow and like red packets; each row creates the first packet of
 * its kind or lists the ones made.
 */
public class MyPromoteActivity extends ZhiyueActivity {

    final int followRequestCode = 1;
    final int likeRequestCode = 2;
    /**
     * Not set by any code here; loadInfo only starts the request, and its callback is handed this
     * activity.
     */
    MyRedPacketMeta redPacketMeta;
    TextView followStatusText;
    TextView likeStatusText;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyPromoteActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_promote);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.my_promote_title);
        followStatusText = (TextView) findViewById(R.id.tv_promote_follow_status);
        likeStatusText = (TextView) findViewById(R.id.tv_promote_like_status);
        findViewById(R.id.lay_promote_follow).setOnClickListener(new FollowRedPacketClickListener(this));
        findViewById(R.id.lay_promote_like).setOnClickListener(new LikeRedPacketClickListener(this));
        // Runs after both status views are looked up, so the callback can fill them when the
        // answer arrives.
        loadInfo();
    }

    void loadInfo() {
        ((ZhiyueApplication) getApplication()).getZhiyueModel().getMyRedPacketInfo(new PromoteInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled screen leaves the rows as they were.
        if (resultCode == RESULT_OK) {
            loadInfo();
        }
    }
}
