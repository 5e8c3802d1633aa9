/*
 * Shows the member's level. onCreate sets up the screen and its back button, creates the level
 * dialog, and then fetches the level through the model. Once the level arrives, the dialog is
 * shown with the level and the full record.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * The member's level: loads it (the server's userGrades) and shows it in the level dialog, whose
 * share sends it; back closes the screen.
 */
public class GradeEffectActivity extends ZhiyueActivity {

    UserGradeDialog gradeDialog;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GradeEffectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grade_effect);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.vip_my_grade);
        findViewById(R.id.btn_grade_back).setOnClickListener(new BackClickListener2(this));
        // The dialog is made before the request starts, so the callback always finds it.
        gradeDialog = new UserGradeDialog(this);
        new ActionHelper<UserGradeShareMeta>() {
            @Override
            protected void query(Result result) throws Exception {
                result.result = ((ZhiyueApplication) getApplication()).getZhiyueModel().loadUserGrade();
            }
        }.setCallback(new ActionHelper.ActionCallback<UserGradeShareMeta>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, UserGradeShareMeta meta, int tag) {
                // Missing metadata means failure: a notice is shown and the dialog never opens,
                // leaving the bare screen.
                if (meta == null) {
                    noticeRes(R.string.load_data_failed);
                    return;
                }
                // The level is passed on its own as well as inside the whole record.
                gradeDialog.show(meta.getLevel(), meta);
            }
        }).execute();
    }

    void back() {
        finish();
    }
}
