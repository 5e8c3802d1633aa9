/*
 * Receives the result of an asynchronous provider request made for the person center fragment.
 * onBegin shows the header progress view. handle casts the result to ProviderRespMeta and passes
 * it to onResult, which hides the progress view and shows a toast on failure. On success, onResult
 * wires three fragment views to click listeners. The service-list and collections listeners keep
 * the response, so a click on those views uses the response from the most recent successful call.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class PersonCenterProviderCallback implements ActionHelper.ActionCallback {

    final PersonCenterFragment fragment;

    PersonCenterProviderCallback(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handle(Exception error, Object status, int action) {
        // The cast expects the action to deliver a ProviderRespMeta, and any other non-null type
        // throws ClassCastException here.
        onResult(error, (ProviderRespMeta) status, action);
    }

    @Override
    public void onBegin() {
        // Both checks return early: one when the fragment has no activity, the other when the
        // activity layout has no progress view. In either case nothing is shown.
        if (fragment.getActivity() == null
                || fragment.getActivity().findViewById(R.id.header_progress) == null)
            return;
        fragment.getActivity().findViewById(R.id.header_progress).setVisibility(View.VISIBLE);

    }

    public void onResult(Exception error, ProviderRespMeta status, int action) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || !fragment.isAdded())
            // 请注意这个地方，当接口返回的时候，可能当前页面已经不存在了，因此及时这里什么都不做，因为这里只有更新当前UI
            // 状态的代码（一般来说）
            return;

        // The progress view is hidden before the error checks, so it is cleared on failure as well
        // as on success.
        if (fragment.getActivity() != null
                && fragment.getActivity().findViewById(R.id.header_progress) != null)
            fragment.getActivity().findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);

        if (error != null) {
            ToastUtils.show(
                    fragment.getActivity(),
                    fragment.getString(R.string.get_fail)
                            + error.getMessage());
            return;
        }

        // A non-zero code or missing data counts as failure. When a response exists, the toast
        // appends ':' and the code. For example, code 3 gives the fail text followed by ':3'.
        if (status == null || status.getCode() != 0 || status.getData() == null) {
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.get_fail)
                    + (status != null ? ":" + status.getCode() : ""));
            return;
        }
        // Each successful response builds new listeners that replace the previous ones, and the
        // data the two provider listeners read was checked non-null just above.
        fragment.serviceListView.setOnClickListener(new ProviderListClickListener(this, status));
        fragment.collectionsView.setOnClickListener(new ProviderCollectionsClickListener(this, status));
        fragment.vipInfoView.setOnClickListener(new VipInfoClickListener(this));
    }
}
