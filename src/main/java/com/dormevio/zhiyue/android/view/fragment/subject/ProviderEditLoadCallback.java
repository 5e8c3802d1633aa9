/*
 * Loads provider details into the product edit fragment. onBegin hides the content and shows a
 * loading view, and handle casts the result to ProviderRespMeta before passing it to
 * showProviderResult. That method restores the views. It then either stores the response data in
 * the fragment's providerMeta and calls initData, or shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ProviderEditLoadCallback implements ActionHelper.ActionCallback {

    final ServiceProductEditFragment editFragment;

    ProviderEditLoadCallback(ServiceProductEditFragment fragment) {
        this.editFragment = fragment;
    }


    @Override
    public void handle(Exception exception, Object result, int tag) {
        showProviderResult(exception, (ProviderRespMeta) result, tag);
    }

    @Override
    public void onBegin() {
        editFragment.contentView.setVisibility(View.GONE);
        editFragment.loadingView.setVisibility(View.VISIBLE);
    }

    public void showProviderResult(Exception exception, ProviderRespMeta response, int tag) {
        // Views are restored before any branch, so the loading state ends on success and on each
        // failure.
        editFragment.loadingView.setVisibility(View.INVISIBLE);
        editFragment.contentView.setVisibility(View.VISIBLE);
        // An exception shows the get_fail text followed directly by the exception message.
        if (exception != null) {
            ToastUtils.showToast(editFragment.getActivity(), (new StringBuilder()).append(editFragment.getString(R.string.get_fail)).append(exception.getMessage()).toString());
            return;
        }
        // Success needs a non-null response, code 0 and non-null data. Otherwise the toast adds
        // ":" and the code, or nothing after the colon when the response is null.
        if (response != null && response.getCode() == 0 && response.getData() != null) {
            editFragment.providerMeta = response.getData();
            editFragment.initData();
            return;
        } else {
            ToastUtils.showToast(editFragment.getActivity(), (new StringBuilder()).append(editFragment.getString(R.string.get_fail)).append(":").append(response != null ? String.valueOf(response.getCode()) : "").toString());
            return;
        }
    }
}
