/*
 * Builds and shows a full-screen 24-hour time picker dialog, preset from a colon-separated time
 * string, and connects its OK, cancel and background taps to separate listener classes. OK formats
 * the chosen time and passes it to TimeSelectListener; cancel and a tap on the outer layout only
 * dismiss the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;

public class TimePickerDialog2 {

    /**
     * fromActivity must be an Activity, because it is cast to one to read the display size; time
     * is split on ':' and its first two parts are used as hour and minute.
     */
    public static void showTimePicker(Context fromActivity, LayoutInflater inflater, String time, TimeSelectListener listener) {
        Dialog dialog;
        dialog = new Dialog(fromActivity, R.style.common_dialog);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View dialogView = inflater.inflate(
                R.layout.dialog_time_picker, null);
        ((TimePicker) dialogView.findViewById(R.id.time_picker))
                .setIs24HourView(true);
        // For "09:30" this gives hour 9 and minute 30; a string without a colon makes times[1]
        // throw, and the catch turns that into a toast while the dialog still opens with the
        // picker's own default.
        String[] times = time.split(":");
        try {
            Integer curHour = Integer.parseInt(times[0]);
            Integer curMin = Integer.parseInt(times[1]);
            ((TimePicker) dialogView.findViewById(R.id.time_picker))
                    .setCurrentHour(curHour);
            ((TimePicker) dialogView.findViewById(R.id.time_picker))
                    .setCurrentMinute(curMin);
        } catch (Exception e) {
            ToastUtils.showToast(fromActivity, R.string.dialog_time_picker_init_fail);
        }
        dialogView.findViewById(R.id.ok).setOnClickListener(new TimePickerOkListener(dialogView, fromActivity, listener, dialog));
        dialogView.findViewById(R.id.cancel).setOnClickListener(new TimePickerCancelListener(dialog));
        dialogView.findViewById(R.id.lay_time_picker).setOnClickListener(new TimePickerDismissListener(dialog));
        Window dialogWindow = dialog.getWindow();
        // The display size is used to stretch the outer layout across the whole screen, so taps
        // around the picker land on lay_time_picker and dismiss the dialog.
        Display display = ((Activity) fromActivity).getWindowManager()
                .getDefaultDisplay();

        ((LinearLayout) dialogView.findViewById(R.id.lay_time_picker))
                .setMinimumHeight(display.getHeight());
        ((LinearLayout) dialogView.findViewById(R.id.lay_time_picker))
                .setMinimumWidth(display.getWidth());
        dialog.setContentView(dialogView);
        // Touching outside does not cancel the dialog; closing it goes through the three listeners
        // set above.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = display.getWidth();
        dialogWindow.setAttributes(p);
        // The dialog variable is a Dialog, so this check leads to VdsAgent.showDialog.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    /**
     * Receives the formatted time string when OK is pressed.
     */
    public interface TimeSelectListener {
        public abstract void onTimeSelected(String time);
    }
}
