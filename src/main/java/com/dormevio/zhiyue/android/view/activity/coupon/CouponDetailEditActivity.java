/*
 * Edits one shop coupon. onCreate reads the optional "couponId" extra, binds the form views and
 * their listeners, and with an id loads the coupon through CouponModifier and copies it into the
 * fields with fill. Each server call goes through a Listener subclass, which shows the header
 * progress, reports failures and otherwise hands the coupon to done. collect turns the fields into
 * the JSON body; saveCoupon sends it as a draft and keeps the returned id, submit sends it as
 * published and closes. deleteCoupon removes the coupon and closes.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.async.CouponModifier;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The shop owner's coupon form: title, text, count, phone, validity (or forever), a per-member
 * limit and a scheduled publish time; saved as a draft, submitted, or deleted.
 */
public class CouponDetailEditActivity extends Activity {

    /**
     * A null couponId opens an empty form for a new coupon, and the delete button stays hidden.
     */
    public static void start(Activity activity, String couponId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CouponDetailEditActivity.class).putExtra("couponId", couponId),
                requestCode);
    }

    /**
     * Set by fill or by a successful draft save; while it is null, collect treats the form as a
     * new coupon and sends "left".
     */
    CouponItemMeta couponMeta;
    /**
     * Starts as the intent extra; after the first draft save it holds the returned id, so later
     * saves and deletes use that id.
     */
    String couponId;
    TextView scheduleDateText;
    TextView scheduleTimeText;
    CheckBox scheduleCheckBox;
    View scheduleLayout;
    CheckBox limitCheckBox;
    View limitLayout;
    CheckBox foreverCheckBox;
    View expiryLayout;

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_detail_edit);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.coupon_edit_title);
        couponId = getIntent().getStringExtra("couponId");
        scheduleDateText = (TextView) findViewById(R.id.text_schedule_date);
        scheduleTimeText = (TextView) findViewById(R.id.text_schedule_time);
        scheduleCheckBox = (CheckBox) findViewById(R.id.check_schedule);
        scheduleLayout = findViewById(R.id.lay_schedule);
        limitCheckBox = (CheckBox) findViewById(R.id.check_no_limit);
        limitLayout = findViewById(R.id.lay_limit);
        foreverCheckBox = (CheckBox) findViewById(R.id.check_forever);
        expiryLayout = findViewById(R.id.lay_expiry);
        findViewById(R.id.text_start_date).setOnClickListener(new DatePickerShowListener(this));
        findViewById(R.id.text_end_date).setOnClickListener(new DateFieldPickerListener(this));
        scheduleDateText.setOnClickListener(new DatePickerShowListener(this));
        scheduleTimeText.setOnClickListener(new TimeFieldPickerListener(this));
        scheduleCheckBox.setOnCheckedChangeListener(new ToggleDateTimeListener(this));
        limitCheckBox.setOnCheckedChangeListener(new ToggleDetailVisibilityListener(this));
        foreverCheckBox.setOnCheckedChangeListener(new ToggleFieldVisibilityListener(this));
        findViewById(R.id.edit_form).setOnTouchListener(new TouchHideKeyboardListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this));
        // Submitting goes through a confirm dialog that is given the trimmed title as currently
        // typed; only its listener calls the server.
        findViewById(R.id.btn_submit).setOnClickListener(v -> ConfirmDialog.show(this, getLayoutInflater(),
                getString(R.string.coupon_submit_ask), text(R.id.edit_coupon_title), new SubmitClickListener(this)));
        View delete = findViewById(R.id.btn_delete);
        delete.setOnClickListener(new ShowDeleteDialogListener(this));
        // Delete only makes sense for a coupon that already exists, so it is shown only when an id
        // came in.
        delete.setVisibility(couponId == null ? View.GONE : View.VISIBLE);
        if (couponId != null) {
            // allowEmpty is false, so a load that returns no coupon shows the failure toast and
            // the form stays empty.
            new CouponModifier(model()).load(couponId, new Listener(false) {
                @Override
                void done(CouponItemMeta coupon) {
                    fill(coupon);
                }
            });
        }
    }

    ZhiyueModel model() {
        return ((ZhiyueApplication) getApplication()).getZhiyueModel();
    }

    /** A server call of this form: the progress shows meanwhile; a failure says so. */
    abstract class Listener implements CouponModifier.LoadListener {
        /**
         * True only for delete, whose call may return no coupon; for every other call a null
         * coupon counts as a failure.
         */
        final boolean allowEmpty;

        Listener(boolean allowEmpty) {
            this.allowEmpty = allowEmpty;
        }

        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void onResult(Exception e, CouponItemMeta coupon) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // For example, a save with no exception but a null coupon toasts the failure when
            // allowEmpty is false, and calls done(null) when it is true.
            if (e != null || (coupon == null && !allowEmpty)) {
                ToastUtils.showToast(CouponDetailEditActivity.this, R.string.action_fail);
                return;
            }
            done(coupon);
        }

        abstract void done(CouponItemMeta coupon);
    }

    void fill(CouponItemMeta coupon) {
        couponMeta = coupon;
        // Uses the same pattern that collect parses, so a filled date goes back to the server as
        // that day's local midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ((EditText) findViewById(R.id.edit_coupon_title)).setText(coupon.getTitle());
        ((EditText) findViewById(R.id.edit_coupon_desc)).setText(coupon.getDesc());
        ((EditText) findViewById(R.id.edit_coupon_total)).setText(String.valueOf(coupon.getTotal()));
        ((EditText) findViewById(R.id.edit_coupon_tel)).setText(coupon.getTel());
        // A limit of 0 means no limit, so the limit field stays empty instead of showing "0".
        if (coupon.getLimit() > 0) {
            ((EditText) findViewById(R.id.edit_coupon_limit)).setText(String.valueOf(coupon.getLimit()));
        }
        if (coupon.getClientStartTime() > 0) {
            ((TextView) findViewById(R.id.text_start_date)).setText(format.format(new Date(coupon.getClientStartTime())));
        }
        // An end time of 0 is how collect encodes a coupon that never expires, so it ticks the
        // forever box.
        if (coupon.getClientEndTime() > 0) {
            ((TextView) findViewById(R.id.text_end_date)).setText(format.format(new Date(coupon.getClientEndTime())));
        } else {
            foreverCheckBox.setChecked(true);
        }
    }

    String text(int id) {
        // Trimmed, so a field holding only spaces reads as empty for the blank and length checks
        // in collect.
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    /** A date the form takes: yyyy-MM-dd, not before today. */
    boolean isValidDate(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            // Today is formatted and parsed again to drop the time of day, so today's date passes
            // and yesterday's fails; strict parsing rejects dates such as month 13.
            return !format.parse(date).before(format.parse(format.format(new Date())));
        } catch (ParseException e) {
            return false;
        }
    }

    /** The form's fields for the server, or null (with a toast) when one is missing. */
    JSONObject collect(String state) {
        try {
            if (StringUtils.isBlank(text(R.id.edit_coupon_title))) {
                ToastUtils.showToast(this, R.string.coupon_need_title);
                return null;
            }
            // The leading "0" makes an empty field parse as 0 ("" to "0", "12" to "012" = 12).
            // Text that is not digits, including "-5", throws and is handled by the catch below.
            int total = Integer.parseInt("0" + text(R.id.edit_coupon_total));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            JSONObject fields = new JSONObject().put("title", text(R.id.edit_coupon_title))
                    .put("desc", text(R.id.edit_coupon_desc)).put("total", total).put("tel", text(R.id.edit_coupon_tel))
                    .put("ownerId", model().getUserId()).put("state", state);
            // Only a new coupon starts with left equal to total; an edit leaves the server's
            // remaining count alone.
            if (couponMeta == null) {
                fields.put("left", total);
            }
            if (text(R.id.text_start_date).length() > 0) {
                fields.put("clientStartTime", format.parse(text(R.id.text_start_date)).getTime());
            }
            // A forever coupon or an empty end date is sent as 0, which fill reads back as
            // forever.
            fields.put("clientEndTime", foreverCheckBox.isChecked() || text(R.id.text_end_date).length() == 0 ? 0
                    : format.parse(text(R.id.text_end_date)).getTime());
            // The no-limit box sends 0; otherwise an empty limit field also gives 0.
            fields.put("limit", limitCheckBox.isChecked() ? 0 : Integer.parseInt("0" + text(R.id.edit_coupon_limit)));
            if (scheduleCheckBox.isChecked()) {
                // The date and time labels are joined as shown with one space, with no parsing or
                // check here.
                fields.put("publishTime", scheduleDateText.getText() + " " + scheduleTimeText.getText());
            }
            return fields;
        } catch (Exception e) {
            ToastUtils.showError(this, e);
            return null;
        }
    }

    /** Saves the form as a draft and stays. */
    void saveCoupon() {
        JSONObject fields = collect("draft");
        if (fields != null) {
            new CouponModifier(model()).saveCoupon(couponId, fields, new Listener(false) {
                @Override
                void done(CouponItemMeta coupon) {
                    // The returned coupon replaces the form's copy, so the next collect no longer
                    // sends "left".
                    couponMeta = coupon;
                    couponId = coupon.getId();
                    // The result is set without finishing, so the caller gets RESULT_OK whenever
                    // the user later leaves the form.
                    setResult(RESULT_OK);
                    ToastUtils.showToast(CouponDetailEditActivity.this, R.string.coupon_saved);
                }
            });
        }
    }

    /** Publishes the coupon and closes the form. */
    void submit() {
        JSONObject fields = collect("published");
        if (fields != null) {
            new CouponModifier(model()).saveCoupon(couponId, fields, new Listener(false) {
                @Override
                void done(CouponItemMeta coupon) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    void deleteCoupon() {
        // Deleting may return no coupon, so this Listener accepts a null result as success.
        new CouponModifier(model()).deleteCoupon(couponId, new Listener(true) {
            @Override
            void done(CouponItemMeta coupon) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
