/*
 * Runs the grab application form. onCreate binds the fields and pickers, disables the form and
 * starts a background load of the grab settings, whose result goes to ApplyGrabSettingsCallback
 * with no article. fillArticle then puts the service phone and the type and fee lists into the
 * form. The two calendars hold the chosen start and end. submit sends them with the fields and
 * hands the result to ApplyGrabSubmitCallback. Back asks for confirmation first.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImageCountTracker;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.Calendar;
import java.util.List;

/**
 * The grab application form: enabled once the app's grab settings (types, fees, service phone)
 * have loaded; submitting it goes on to pay for the grab.
 */
public class ApplyGrabActivity extends FrameActivity {

    /**
     * At most 9 images; ImageCountTracker is given this limit together with
     * ApplyGrabImageLimitListener.
     */
    static final int IMAGE_LIMIT = 9;

    EditText titleEdit;
    EditText prefixEdit;
    EditText contentEdit;
    Spinner typeSpinner;
    Spinner feeSpinner;
    TextView endTimeText;
    Button submitButton;
    Dialog dialog;
    /**
     * Both calendars start at the moment the screen is created, and the date and time pickers open
     * on their current values; submit sends them as epoch milliseconds.
     */
    final Calendar startCalendar = Calendar.getInstance();
    final Calendar endCalendar = Calendar.getInstance();
    /**
     * These are filled outside this class body before fillArticle runs; fillArticle reads
     * grabSettings with no null check, so it must not be called before the settings are set.
     */
    GrabSettingsMeta grabSettings;
    /**
     * The spinner items; submit casts each selected entry back to String.
     */
    List<String> types;
    List<String> fees;
    String servicePhone;
    ImageCountTracker imageCountTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_grab);
        initHeader();
        ((TextView) findViewById(R.id.header_title)).setText(R.string.grab_apply);
        titleEdit = (EditText) findViewById(R.id.grab_title);
        prefixEdit = (EditText) findViewById(R.id.grab_prefix);
        contentEdit = (EditText) findViewById(R.id.grab_content);
        typeSpinner = (Spinner) findViewById(R.id.grab_type);
        feeSpinner = (Spinner) findViewById(R.id.grab_fee);
        endTimeText = (TextView) findViewById(R.id.grab_end_time);
        submitButton = (Button) findViewById(R.id.grab_submit);
        // Each text field gets its own focus listener, and touches on the root view go to a
        // listener built to hide the keyboard.
        titleEdit.setOnFocusChangeListener(new ApplyGrabTitleFocusListener(this));
        prefixEdit.setOnFocusChangeListener(new ApplyGrabPrefixFocusListener(this));
        contentEdit.setOnFocusChangeListener(new ApplyGrabContentFocusListener(this));
        findViewById(R.id.apply_grab_root).setOnTouchListener(new ApplyGrabTouchHideKeyboardListener(this));
        imageCountTracker = new ImageCountTracker(IMAGE_LIMIT, new ApplyGrabImageLimitListener(this));
        findViewById(R.id.grab_start_date).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // DatePickerDialog takes the month zero-based, the same way Calendar.MONTH returns
                // it, so the values pass straight through.
                new DatePickerDialog(ApplyGrabActivity.this, new ApplyGrabStartDateListener(ApplyGrabActivity.this),
                        startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                        startCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        findViewById(R.id.grab_end_date).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DatePickerDialog(ApplyGrabActivity.this, new ApplyGrabEndDateListener(ApplyGrabActivity.this),
                        endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
                        endCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        endTimeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The time picker opens on the end calendar's hour and minute in 24-hour mode, and
                // its result goes to ApplyGrabStartTimeListener.
                new TimePickerDialog(ApplyGrabActivity.this, new ApplyGrabStartTimeListener(ApplyGrabActivity.this),
                        endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE), true).show();
            }
        });
        findViewById(R.id.grab_rules).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showRules();
            }
        });
        findViewById(R.id.grab_call).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The empty title leaves the dialog with only the message; ApplyGrabCallListener
                // receives the confirmation.
                ConfirmDialog.showConfirm(ApplyGrabActivity.this, getLayoutInflater(), "", getString(R.string.grab_call_text),
                        getString(R.string.btn_ok), true, new ApplyGrabCallListener(ApplyGrabActivity.this));
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submit();
            }
        });
        // The form stays disabled until the settings arrive, so nothing can be typed or submitted
        // against empty spinners.
        setFormEnabled(false);
        new ActionHelper<GrabSettingsMeta>() {
            @Override
            protected void query(ResultHolder result) throws Exception {
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().getGrabSettings();
            }
        }.setCallback(new ApplyGrabSettingsCallback(this, (Article) null)).execute();
    }

    @Override
    public void onBackPressed() {
        // Back only opens a confirmation, and closing is left to ApplyGrabCloseListener, so a
        // single tap of back does not leave the form.
        ConfirmDialog.showConfirm(this, getLayoutInflater(), "", getString(R.string.grab_close_text),
                getString(R.string.btn_ok), true, new ApplyGrabCloseListener(this));
    }

    void setFormEnabled(boolean enabled) {
        // Covers only the text fields, spinners and submit button; the date, time, rules and call
        // controls stay usable while the settings load.
        for (View field : new View[] {titleEdit, prefixEdit, contentEdit, typeSpinner, feeSpinner, submitButton}) {
            field.setEnabled(enabled);
        }
    }

    /** Fills the form from the settings, and from the article when one is being applied for again. */
    void fillArticle(Article article) {
        // New adapters replace any earlier ones, so calling this again rebuilds both lists from
        // the current types and fees.
        servicePhone = grabSettings.getData().getServicePhone();
        typeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, types));
        feeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, fees));
        if (article != null) {
            titleEdit.setText(article.getTitle());
        }
    }

    private void showRules() {
        View buttons = getLayoutInflater().inflate(R.layout.grab_rules_buttons, null);
        // The dialog is kept in the field dialog, where the two button listeners, built with only
        // this activity, can reach it.
        dialog = new AlertDialog.Builder(this).setTitle(R.string.grab_rules).setMessage(R.string.grab_rules_text)
                .setView(buttons).create();
        buttons.findViewById(R.id.grab_rules_cancel).setOnClickListener(new ApplyGrabCancelDismissListener(this));
        buttons.findViewById(R.id.grab_rules_ok).setOnClickListener(new ApplyGrabConfirmDismissListener(this));
        dialog.show();
    }

    private void submit() {
        // The form's values are copied into final locals, which the anonymous query class needs in
        // order to capture them.
        final String title = titleEdit.getText().toString();
        final String prefix = prefixEdit.getText().toString();
        final String content = contentEdit.getText().toString();
        final String type = (String) typeSpinner.getSelectedItem();
        final String fee = (String) feeSpinner.getSelectedItem();
        new ActionHelper<GrabApplyResultMeta>() {
            @Override
            protected void query(ResultHolder result) throws Exception {
                // The calendars, unlike the fields, are read only when the query runs, so they
                // carry their latest picked values in milliseconds.
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().applyGrab(title, prefix, content, type,
                        fee, startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
            }
        }.setCallback(new ApplyGrabSubmitCallback(this)).execute();
    }
}
