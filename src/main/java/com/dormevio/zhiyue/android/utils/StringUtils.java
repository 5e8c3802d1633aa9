/*
 * Pure helpers for text checks and number text, plus one that sets up a field for money amounts
 * with an input filter. The validity checks return false for null rather than throwing.
 */
package com.dormevio.zhiyue.android.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.util.Patterns;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * String checks and formats used by the screens.
 */
public class StringUtils {

    /** True for null, empty, or only whitespace. */
    public static boolean isBlank(String s) {
        // trim drops every character up to and including the space, so tabs and newlines count as
        // blank too.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /** Null-safe; two nulls are equal. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A mainland mobile number as normalizePhone gives it: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        // Only the shape is checked: "12345678901" passes as well.
        return phone != null && phone.matches("1\\d{10}");
    }

    /** The same check as isPhoneNumber. */
    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /** An SMS verify code: 4 to 6 digits. */
    public static boolean isVerifyCode(String code) {
        // matches needs the whole string to fit, so "12345a" fails.
        return code != null && code.matches("\\d{4,6}");
    }

    /** The same check as isVerifyCode. */
    public static boolean isValidVerifyCode(String code) {
        return isVerifyCode(code);
    }

    /** A web address, with or without the http(s) scheme. */
    public static boolean isLink(String link) {
        // The link is trimmed first, so spaces around it don't fail the match.
        return isNotBlank(link) && Patterns.WEB_URL.matcher(link.trim()).matches();
    }

    /** The same check as isLink. */
    public static boolean isValidLink(String link) {
        return isLink(link);
    }

    /**
     * Groups a card number by four digits, e.g. "6222021234" gives "6222 0212 34"; null stays null.
     */
    public static String formatCardNumber(String number) {
        if (number == null) {
            return null;
        }
        // Only spaces are removed before grouping, so existing grouping is redone and any other
        // characters are counted like digits.
        String digits = number.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before every fourth character after the first, that is, at indexes 4, 8
            // and 12.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /** Two decimals, e.g. 12.5 gives "12.50". */
    public static String formatDecimal(double value) {
        // Locale.US keeps a dot as the separator whatever the device language.
        return String.format(Locale.US, "%.2f", value);
    }

    /** At most two decimals and no trailing zeros, e.g. 12.0 gives "12" and 12.5 gives "12.5". */
    public static String formatDouble(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** Makes the field take a money amount: digits and a dot, with at most two decimals. */
    public static void setupMoneyInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Builds the text as it would be after the edit: the kept start, the new part, then
            // the kept end, which also covers replacing a selection.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // For example, "12.34" with "5" typed at the end gives "12.345", three decimals after
            // the first dot, so the edit is refused; "12.3" plus "4" is let through.
            int dot = result.indexOf('.');
            // An edit that would give a third decimal is dropped.
            return dot >= 0 && result.length() - dot - 1 > 2 ? "" : null;
        }});
    }

    /** A price with two decimals. */
    public static String formatPrice(Float price) {
        // A null price prints as "null" rather than throwing.
        return String.format(java.util.Locale.US, "%.2f", price);
    }
}
