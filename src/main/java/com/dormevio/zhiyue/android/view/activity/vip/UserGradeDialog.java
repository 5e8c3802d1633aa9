/*
 * Shows a full-screen level-up dialog: show fills in the level number, an optional title line and
 * the share and close buttons, then displays it. dismiss closes it only when the application
 * allows dismissal; otherwise it leaves a listener on the background so a later tap can try again.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.CustomDialog;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class UserGradeDialog {
    final CustomDialog dialog;
    private int initialValue = 1;
    private boolean flag = true;
    final Activity activity;
    private int stepValue = 1;
    private int durationMs = 500;

    public UserGradeDialog(Activity activity) {
        this.activity = activity;
        // The dialog is built once in the constructor and reused by each show call.
        dialog = new CustomDialog(activity,
                R.style.signin_dialog);
    }

    public void show(int value, UserGradeShareMeta shareMeta) {
        // Width and height are set to match the parent before content is set, so the dialog fills
        // the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);// 设置窗口的width,height
        ViewGroup view = (ViewGroup) View.inflate(activity,
                R.layout.dialog_grade, null);
        TextView levelView = (TextView) view.findViewById(R.id.text_lv);
        // The level is formatted into the number_user_level string, e.g. value 5 supplies "5" for
        // its placeholder.
        String title = String.format(activity.getString(R.string.number_user_level), Integer.toString(value));
        levelView.setText(title);
        // shareMeta must be non-null; with a blank level name the grade text keeps its layout
        // default.
        if (StringUtils.isNotBlank(shareMeta.getLevelName())) {
            TextView gradeView = (TextView) view.findViewById(R.id.text_grade);
            String grade = "获得【" + shareMeta.getLevelName() + "】称号";
            gradeView.setText(grade);
        }

        ((Button) view.findViewById(R.id.btn_share_grade)).setOnClickListener(new ShareDialogClickListener(this, shareMeta));
        ((ImageView) view.findViewById(R.id.btn_close_dialog_grade)).setOnClickListener(new CloseGradeDialogListener(this));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        if (((ZhiyueApplication) activity.getApplication()).isDismissAllowed()) {
            dialog.dismiss();
            flag = false;
        } else {
            // The lookup needs the content view set by show, so dismiss must follow show.
            dialog.findViewById(R.id.bg_dialog_grade_in).setOnClickListener(new DismissGradeDialogListener(this));
        }

    }


}
