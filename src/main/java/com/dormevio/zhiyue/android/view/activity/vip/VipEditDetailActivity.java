/*
 * Collects the new member's name after the phone has been verified, then registers the member with
 * the number and the code passed in as extras. The request runs through ActionHelper off the UI
 * thread. The screen finishes with RESULT_OK only when the server's result is 0; otherwise it
 * stays open and shows why.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * The new member's details after the phone was verified (extras "PHONE_NUM", "VERIFY_CODE"):
 * their name; done makes the member and signs them in.
 */
public class VipEditDetailActivity extends ZhiyueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_edit_detail);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.edit_detail_title);
        // Both extras are read once and passed to registerMember unchanged, even if either one is
        // missing.
        final String phone = getIntent().getStringExtra("PHONE_NUM");
        final String code = getIntent().getStringExtra("VERIFY_CODE");
        findViewById(R.id.edit_detail_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so a name of only spaces counts as blank. A blank name
                // shows the hint and sends nothing.
                final String name = ((EditText) findViewById(R.id.edit_detail_name)).getText().toString().trim();
                if (StringUtils.isBlank(name)) {
                    noticeRes(R.string.edit_detail_name_hint);
                    return;
                }
                new ActionHelper<AppStartup>() {
                    @Override
                    protected void query(Result result) throws Exception {
                        result.result = ((ZhiyueApplication) getApplication()).getZhiyueModel().registerMember(phone, code, name);
                    }
                }.setCallback(new ActionHelper.ActionCallback<AppStartup>() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, AppStartup startup, int tag) {
                        // A null startup shows the generic failure. A non-zero result shows the
                        // server's message and leaves the form open for another try. Result 0
                        // closes the screen with RESULT_OK.
                        if (startup == null) {
                            noticeRes(R.string.action_fail);
                        } else if (startup.getResult() != 0) {
                            notice(startup.getMessage());
                        } else {
                            finish(RESULT_OK);
                        }
                    }
                }).execute();
            }
        });
    }
}
