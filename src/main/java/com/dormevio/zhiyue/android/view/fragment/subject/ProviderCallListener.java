/*
 * Confirm-dialog callback that calls one of two phone numbers captured at construction. It starts
 * an ACTION_CALL intent from the fragment, with a "tel:" URI built from the chosen number.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class ProviderCallListener implements ConfirmDialog.ConfirmCallback {

    final String fm;
    final String to;
    final ServiceAroundFragment fragment;

    ProviderCallListener(ServiceAroundFragment fragment, String firstPhone, String secondPhone) {
        this.fragment = fragment;
        fm = firstPhone;
        to = secondPhone;
    }

    @Override
    public void callFirstPhone() {
        // For number 12345 the URI is "tel:12345". ACTION_CALL places the call directly, and
        // Android allows that only with the CALL_PHONE permission.
        Uri uri = Uri.parse((new StringBuilder()).append("tel:").append(fm).toString());
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        fragment.startActivity(intent);
    }

    @Override
    public void callSecondPhone() {
        Uri uri = Uri.parse((new StringBuilder()).append("tel:").append(to).toString());
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        fragment.startActivity(intent);
    }
}
