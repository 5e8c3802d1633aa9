/*
 * Reports the result of creating a product. onBegin disables both the extra view passed in and the
 * fragment's submit button and shows loading, and onCreateResult undoes all three. Code 0 hands
 * the new product id to onProductCreated. An exception, a null response or a non-zero code show a
 * failure toast and call onSubmitFailed.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ServiceProductCreateCallback implements ActionHelper.ActionCallback {
    /**
     * The extra view is disabled and re-enabled together with the submit button.
     */
    ServiceProductCreateCallback(ServiceProductEditFragment fragment, View loginButton){
        this.fragment = fragment;
        this.view = loginButton;
    }
    final ServiceProductEditFragment fragment;
    final View view;
    @Override
    public void handle(Exception e, Object o, int action) {
        // The cast requires a CreateProductRespMeta result.
        onCreateResult(e, (CreateProductRespMeta) o, action);
    }

    @Override
    public void onBegin() {
        view.setClickable(false);
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.submitButton.setClickable(false);
    }

    public void onCreateResult(Exception exception, CreateProductRespMeta meta,
                               int action) {
        view.setClickable(true);
        fragment.loadingView.setVisibility(View.INVISIBLE);
        fragment.submitButton.setClickable(true);
        if (exception != null) {
            ToastUtils.showText(fragment.getActivity(), fragment.getString(R.string.action_fail)
                    + exception.getMessage());
            fragment.onSubmitFailed();
        } else {
            // A null meta falls to the failure branch, where the toast carries no code.
            if (meta != null && meta.getCode() == 0) {
                int productId = 0;
                if (meta.getData() != null) {
                    // The created id is read from getProduct_id(). It stays 0 when the response
                    // carries no data, and onProductCreated still runs with that 0.
                    productId = meta.getData().getProduct_id();
                }
                fragment.onProductCreated(productId);
            } else {
                ToastUtils.showText(fragment.getActivity(),
                        fragment.getString(R.string.action_fail) + (meta != null ? ":" + meta.getCode() : ""));
                fragment.onSubmitFailed();
            }
        }
    }
}
