/*
 * Sends a loaded product list to the activity. Only a result with no exception, a non-null body
 * and code 0 reaches showProductList. Any other result is dropped without a message.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ProductMetasCallback implements ActionHelper.ActionCallback {

    final BaseServicePersonProviderInfoActivity activity;

    ProductMetasCallback(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing runs at onBegin, so this load shows no progress view.
     */
    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int tag) {
        showProducts(e, (ProductMetas) result, tag);
    }

    public void showProducts(Exception e, ProductMetas metas, int tag) {
        if (e == null && metas != null && metas.getCode() == 0) {
            this.activity.showProductList(metas.getData());
        }
    }
}
