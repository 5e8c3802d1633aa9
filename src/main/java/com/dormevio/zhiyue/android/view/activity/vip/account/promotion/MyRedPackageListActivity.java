package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The member's red packets of one kind (extra "type": 1 follow, 2 like).
 */
public class MyRedPackageListActivity extends ZhiyueActivity {

    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, MyRedPackageListActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getIntExtra("type", 1) == 2
                ? R.string.agree_red_package : R.string.follow_red_package);
    }
}
