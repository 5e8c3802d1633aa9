/*
 * Builds an SMS phone check dialog. show inflates the layout, fills the phone box and wires two
 * paths: the send button (or sendAtOnce) goes into sendCode, and the positive button goes into
 * SmsGateway.check. sendCode checks the number on the calling thread, sends on a worker thread and
 * posts its toast back to the main looper. The callback receives the trimmed phone only after a
 * passing check, and the dialog is already dismissed by then.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.sms.SmsGateway;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Checks a phone number by SMS: the member types the number, has a code sent to it and types the
 * code; a right code tells the callback the number.
 */
public class VerifyPhoneDialog {

    /** Told the phone number once its code checked out. */
    public interface VerifyCallback {
        void onVerified(String phone);
    }

    final Activity activity;
    final LayoutInflater inflater;
    final VerifyCallback callback;

    public VerifyPhoneDialog(Activity activity, LayoutInflater inflater, VerifyCallback callback) {
        this.activity = activity;
        this.inflater = inflater;
        this.callback = callback;
    }

    /** Shows the dialog with origin in the phone field; sendAtOnce sends the code to it at once. */
    public AlertDialog show(String origin, boolean sendAtOnce) {
        View view = inflater.inflate(R.layout.dialog_verify_phone, null);
        final EditText phoneText = (EditText) view.findViewById(R.id.edit_verify_phone);
        final EditText codeText = (EditText) view.findViewById(R.id.edit_verify_code);
        phoneText.setText(origin);
        // The positive button gets a null listener here and its real one after show, because a
        // builder listener would dismiss the dialog on every tap, even when the code is wrong.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.verify_phone_title).setView(view)
                .setPositiveButton(R.string.verify_phone_ok, null).setNegativeButton(android.R.string.cancel, null).create();
        view.findViewById(R.id.btn_send_code).setOnClickListener(v -> sendCode(phoneText.getText().toString().trim()));
        dialog.show();
        // getButton only returns the button once show has built it, so this must come after
        // dialog.show(). A wrong code leaves the dialog open and only shows a toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String phone = phoneText.getText().toString().trim();
            if (SmsGateway.check(phone, codeText.getText().toString().trim())) {
                dialog.dismiss();
                callback.onVerified(phone);
            } else {
                ToastUtils.showToast(activity, R.string.verify_phone_wrong_code);
            }
        });
        if (sendAtOnce) {
            sendCode(origin);
        }
        return dialog;
    }

    /**
     * A number that fails StringUtils.isPhoneNumber gets a toast and no send. Otherwise the send
     * runs on a new thread so the caller is not held, and the sent toast is posted to the main
     * looper because the worker thread has no looper of its own.
     */
    void sendCode(final String phone) {
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(activity, R.string.verify_phone_bad_number);
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            public void run() {
                SmsGateway.send(phone, "0");
                handler.post(() -> ToastUtils.showToast(activity, R.string.verify_phone_code_sent));
            }
        }.start();
    }
}
