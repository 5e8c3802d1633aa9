package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * The member's VIP page: whether the signed-in member is a VIP.
 */
public class VipInfoActivityV2 extends Activity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipInfoActivityV2.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        User user = ((ZhiyueApplication) getApplication()).getZhiyueModel().getUser();
        ((TextView) findViewById(R.id.header_title)).setText(user != null && user.isVip()
                ? R.string.vip_info_member : R.string.vip_info_not_member);
    }
}
