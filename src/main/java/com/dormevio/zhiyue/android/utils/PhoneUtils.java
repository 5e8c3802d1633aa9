/*
 * Gathers unrelated helpers: phone normalising, input limits, dialling, reopening a screen for its
 * next step, and a family of keyboard methods that all end in toggleSoftInput with the same hide
 * flag.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Phone numbers, dialling and the soft keyboard. In the keyboard methods a true hide flag hides
 * the keyboard from the view's window, and false focuses the view and shows the keyboard for it.
 */
public class PhoneUtils {

    /**
     * Keeps only the digits and drops a leading 86 country code, e.g. "+86 138-0013-8000" gives
     * "13800138000".
     */
    public static String normalizePhone(String phone) {
        // A null phone throws here; every non-digit, such as "+", spaces or dashes, is removed.
        String digits = phone.replaceAll("[^0-9]", "");
        // Only a 13-digit result starting with 86 is cut, so "0086" plus eleven digits, fifteen in
        // all, is left as it is.
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    public static void toggleSoftInput(View view, Context context, boolean hide) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hide) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            // Focus comes first because showSoftInput only shows the keyboard for the view that
            // has focus.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideSoftInput(View view, Context context, boolean hide) {
        toggleSoftInput(view, context, hide);
    }

    public static void hideSoftInput(View view) {
        // Takes the context from the view, so only the view is needed.
        toggleSoftInput(view, view.getContext(), true);
    }

    public static void hideKeyboard(View view, Context context, boolean hide) {
        toggleSoftInput(view, context, hide);
    }

    public static void hideKeyboard(View view) {
        toggleSoftInput(view, view.getContext(), true);
    }

    public static void updateSoftInput(EditText editText, Context context, boolean hide) {
        toggleSoftInput(editText, context, hide);
    }

    public static void requestSoftInput(EditText editText, Context context, boolean hide) {
        toggleSoftInput(editText, context, hide);
    }

    /** For a touch going down on a form. */
    public static void handleTouchDown(View view, Context context, boolean hide) {
        toggleSoftInput(view, context, hide);
    }

    /**
     * Trims spaces around the field's text, then hides the keyboard or focuses the field for
     * typing.
     */
    public static void normalizeTextAndRequestFocusIfNeed(EditText editText, Context context,
            boolean hide) {
        String text = editText.getText().toString();
        String trimmed = text.trim();
        // The text is set only when trimming changed it, which avoids resetting the field and its
        // cursor for nothing.
        if (!trimmed.equals(text)) {
            editText.setText(trimmed);
            // Puts the cursor back at the end after the new text, e.g. " ab " becomes "ab" with
            // the cursor after b.
            editText.setSelection(trimmed.length());
        }
        toggleSoftInput(editText, context, hide);
    }

    /** Takes the keyboard away from the view before a dialog opens over it. */
    public static void prepare(View view) {
        toggleSoftInput(view, view.getContext(), true);
    }

    public static void disableView(View view) {
        view.setEnabled(false);
    }

    /** Caps the field at maxLength characters. */
    public static void limitInput(EditText editText, int maxLength) {
        // This replaces all of the field's filters, so a filter set earlier, such as the one from
        // StringUtils.setupMoneyInput, is dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** Opens the dialler with a "tel:" uri; the user still places the call. */
    public static void dial(Context context, String telUri) {
        // ACTION_DIAL only fills in the number in the dialler, so no call permission is needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telUri)));
    }

    public static void dialNumber(Context context, String telUri) {
        dial(context, telUri);
    }

    public static void callPhone(Context context, String telUri) {
        dial(context, telUri);
    }

    /**
     * Opens the next step of a multi-step screen: the same screen again, with its intent's extras
     * and the step under "step" and its extra under "stepExtra".
     */
    public static void openStep(Activity activity, String step, String stepExtra) {
        // Copying the current intent keeps its target and extras, so the same screen opens again
        // with step and stepExtra written over any old values.
        Intent intent = new Intent(activity.getIntent());
        intent.putExtra("step", step);
        intent.putExtra("stepExtra", stepExtra);
        activity.startActivity(intent);
    }
}
