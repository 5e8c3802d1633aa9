/*
 * Wires up the phone login form: the send, clear and protocol buttons, touch and key listeners on
 * every box, and a layout listener sized for the keyboard. canRequestCode and recordRequest keep a
 * one-minute window per number in the user preferences. requestCode asks the model for an SMS code
 * in the background and, if it succeeds, empties the code boxes and focuses the first one. Each
 * digit typed moves focus forward, and the fourth one calls login, which joins the boxes, locks
 * the form and hands the model's result to VipLoginResultHandler.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

/**
 * The phone login form: a phone number, a send-code button and four code boxes. The code is sent
 * by SMS to the number; typing its last digit signs in with the number and the code.
 */
public class PhoneLoginController {

    /** Told once the user has signed in. */
    public interface LoginCallback {
        void onSuccess();
    }

    /** A number may ask for a new code once a minute. */
    static final long REQUEST_INTERVAL = 60 * 1000;

    final Activity activity;
    final ZhiyueApplication application;
    final EditText phoneInput;
    final EditText[] codeInputs;
    /**
     * The box that has the cursor, or is about to get it; the watcher, the reset and the back step
     * all move it.
     */
    EditText codeInput;
    final ScrollView editScrollView;
    final ScrollView loginScrollView;
    final View progressView;
    final View sendButton;
    LoginCallback loginCallback;
    boolean keyboardShown;
    String loginState;
    /**
     * When set, login uses this number instead of the text in the phone field.
     */
    String phone;

    public PhoneLoginController(Activity activity, View root, LoginCallback loginCallback) {
        this.activity = activity;
        this.application = (ZhiyueApplication) activity.getApplication();
        this.loginCallback = loginCallback;
        phoneInput = (EditText) root.findViewById(R.id.login_phone);
        codeInputs = new EditText[] {(EditText) root.findViewById(R.id.login_code_1),
                (EditText) root.findViewById(R.id.login_code_2), (EditText) root.findViewById(R.id.login_code_3),
                (EditText) root.findViewById(R.id.login_code_4)};
        codeInput = codeInputs[0];
        editScrollView = (ScrollView) root.findViewById(R.id.login_edit_scroll);
        loginScrollView = (ScrollView) root.findViewById(R.id.login_scroll);
        progressView = root.findViewById(R.id.login_progress);
        sendButton = root.findViewById(R.id.login_send_code);

        sendButton.setOnClickListener(new SendCodeClickListener(this));
        root.findViewById(R.id.login_phone_clear).setOnClickListener(new ClearPhoneClickListener(this));
        root.findViewById(R.id.login_protocol).setOnClickListener(new ProtocolClickListener(this));
        phoneInput.setOnTouchListener(new TouchHideKeyboardListener(this));
        // Each box gets its own watcher holding its index, so the watcher knows which box comes
        // next.
        for (int i = 0; i < codeInputs.length; i++) {
            codeInputs[i].setOnKeyListener(new BackspaceKeyListener(this));
            codeInputs[i].setOnTouchListener(new TouchHideKeyboardListener(this));
            codeInputs[i].addTextChangedListener(new CodeBoxWatcher(i));
        }
        // The two sizes are dp values converted to pixels; at density 2.0 they become 640 and 240.
        float density = activity.getResources().getDisplayMetrics().density;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, root,
                (int) (320 * density), (int) (120 * density)));
    }

    /** Whether the number may ask for a code now. */
    boolean canRequestCode(String phone) {
        // For example, with a request stored at 1,000,000 ms, a check at 1,059,999 gives a gap of
        // 59,999, below the interval, so this returns false; at 1,060,000 it returns true.
        return System.currentTimeMillis() - application.getUserPreferences().getCodeRequestTime(phone)
                >= REQUEST_INTERVAL;
    }

    void recordRequest(String phone) {
        // Stores the current time for the number, which canRequestCode reads on the next attempt.
        application.getUserPreferences().setCodeRequestTime(phone, System.currentTimeMillis());
    }

    /** Has the code sent to the phone, then moves to the first code box. */
    void requestCode(final String phone, final String csrfToken) {
        new ActionHelper<String>() {
            @Override
            protected void query(Result result) throws Exception {
                result.result = application.getZhiyueModel().requestLoginCode(phone, csrfToken, "0");
            }
        }.setCallback(new ActionHelper.ActionCallback<String>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, String code, int tag) {
                // Any failure only shows an alert and leaves the code boxes as they were.
                if (e != null) {
                    ConfirmDialog.showAlert(activity, activity.getLayoutInflater(), "未知错误", null, "确定",
                            false, false, null);
                    return;
                }
                ToastUtils.showToast(activity, R.string.login_code_sent);
                // Emptying the boxes fires their watchers with empty text, which they ignore, so
                // no focus jump or login follows.
                resetCodeInput();
            }
        }).execute();
    }

    /** Signs in with the number and the four digits typed. */
    void login() {
        StringBuilder code = new StringBuilder();
        for (EditText box : codeInputs) {
            // The boxes are joined in order, so "1","2","3","4" gives "1234"; an empty box adds
            // nothing.
            code.append(box.getText());
        }
        final String verifyCode = code.toString();
        // A stored number takes precedence; otherwise the field text is normalized by PhoneUtils
        // first.
        final String loginPhone = phone != null ? phone : PhoneUtils.normalizePhone(phoneInput.getText().toString());
        // The form is locked before the request starts, so no box can be edited and no second
        // login fired while it runs.
        setInputEnabled(false);
        new ActionHelper<AppStartup>() {
            @Override
            protected void query(Result result) throws Exception {
                result.result = application.getZhiyueModel().phoneLogin(loginPhone, verifyCode,
                        application.getCsrfToken());
            }
        }.setCallback(new VipLoginResultHandler(this)).execute();
    }

    /** The code box before v; the first box for the first one. */
    EditText getPreviousInput(View v) {
        // The search starts at the second box, so the first box, or a view that is not a box at
        // all, gives back the first box.
        for (int i = 1; i < codeInputs.length; i++) {
            if (codeInputs[i] == v) {
                return codeInputs[i - 1];
            }
        }
        return codeInputs[0];
    }

    void focusPreviousInput() {
        // Only a box after the first can step back; if the first box or no box has focus, nothing
        // changes.
        for (int i = 1; i < codeInputs.length; i++) {
            if (codeInputs[i].hasFocus()) {
                codeInput = codeInputs[i - 1];
                codeInput.requestFocus();
                return;
            }
        }
    }

    /** Empties the code boxes and puts the cursor in the first. */
    void resetCodeInput() {
        for (EditText box : codeInputs) {
            box.setText("");
        }
        codeInput = codeInputs[0];
        codeInput.requestFocus();
    }

    void setInputEnabled(boolean enabled) {
        phoneInput.setEnabled(enabled);
        sendButton.setEnabled(enabled);
        for (EditText box : codeInputs) {
            box.setEnabled(enabled);
        }
    }

    /** After a sign-in the keyboard goes away. */
    void notifyLoginResult(boolean success) {
        PhoneUtils.toggleSoftInput(phoneInput, activity, true);
    }

    /** A digit typed in a code box moves on to the next; the last one signs in. */
    class CodeBoxWatcher implements TextWatcher {
        final int index;

        CodeBoxWatcher(int index) {
            this.index = index;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text, as after a reset or a backspace, is ignored, so clearing a box never
            // moves focus or signs in.
            if (s.length() == 0) {
                return;
            }
            // Boxes 0 to 2 pass the cursor to the next box; box 3, the last of four, calls login.
            if (index + 1 < codeInputs.length) {
                codeInput = codeInputs[index + 1];
                codeInput.requestFocus();
            } else {
                login();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
