/*
 * Shows whether the member is a VIP, and their level, in two passes. First the user the model
 * already holds is rendered, which may be null. Then loadUser runs off the UI thread, and a
 * successful answer renders the screen again if it is still open. The member-centre button opens
 * the VIP page URL in a web page.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.WebPageLauncher;
import com.dormevio.zhiyue.android.view.activity.main.ClipLauncher;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * The member's VIP page: whether the signed-in member is a VIP and their level, as the server
 * holds them now, with the way to the member centre.
 */
public class VipInfoActivityV2 extends Activity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipInfoActivityV2.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_info_activity_v2);
        final ZhiyueApplication application = (ZhiyueApplication) getApplication();
        show(application.getZhiyueModel().getUser());
        findViewById(R.id.btn_vip_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the VIP page with an empty title. The URL comes from a NavigationHandler
                // built with no ClipLauncher.
                WebPageLauncher.openWebPage(VipInfoActivityV2.this, "",
                        new NavigationHandler(VipInfoActivityV2.this, (ClipLauncher) null).getVipPageUrl());
            }
        });
        new ActionHelper<User>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = application.getZhiyueModel().loadUser();
            }
        }.setCallback(new ActionHelper.ActionCallback<User>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, User user, int tag) {
                // A failed load leaves the first rendering as it is. The isFinishing check keeps a
                // late answer from writing into the views of a screen that is closing.
                if (e == null && !isFinishing()) {
                    show(user);
                }
            }
        }).execute();
    }

    void show(User user) {
        ((TextView) findViewById(R.id.header_title)).setText(user != null && user.isVip()
                ? R.string.vip_info_member : R.string.vip_info_not_member);
        TextView levelText = (TextView) findViewById(R.id.tv_vip_level);
        if (user == null) {
            levelText.setText("");
            return;
        }
        // A non-blank role title is preferred. Otherwise level_text is filled with the number, so
        // level 3 gives level_text formatted with "3", which is then wrapped in vip_info_level.
        String level = StringUtils.isNotBlank(user.getRoleTitle()) ? user.getRoleTitle()
                : String.format(getString(R.string.level_text), String.valueOf(user.getLevel()));
        levelText.setText(getString(R.string.vip_info_level, level));
    }
}
