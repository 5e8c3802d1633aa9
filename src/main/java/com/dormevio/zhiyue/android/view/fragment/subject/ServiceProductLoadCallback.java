/*
 * Loads an existing product into the edit form. onBegin hides the submit button and shows loading.
 * onProductLoaded stores the response's product on the fragment and copies each field into the
 * form controls and the fragment's state fields. The submit button is shown again only after a
 * successful load, and only when the fragment already holds provider detail. An exception or a
 * failed response leaves it hidden.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ImageStruct;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ServiceProductLoadCallback implements ActionHelper.ActionCallback {
    ServiceProductLoadCallback(ServiceProductEditFragment fragment){
        this.fragment = fragment;
    }
    final ServiceProductEditFragment fragment;
    @Override
    public void handle(Exception e, Object o, int action) {
        // The cast requires a ProductRespMeta result.
        onProductLoaded(e, (ProductRespMeta) o, action);
    }

    @Override
    public void onBegin() {
        // The button stays gone until the end of a successful load, so nothing can be submitted
        // before the form is filled.
        fragment.submitButton.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

    public void onProductLoaded(Exception exception, ProductRespMeta meta,
                                int action) {
        fragment.loadingView.setVisibility(View.INVISIBLE);
        // After an exception only a toast is shown, and the submit button stays hidden.
        if (exception != null) {
            ToastUtils.showText(fragment.getActivity(), fragment.getString(R.string.get_fail)
                    + exception.getMessage());
        } else {
            // A null response, a non-zero code and missing data are all treated as failure. The
            // return leaves the form empty and the button hidden.
            if (meta == null || meta.getCode() != 0 || meta.getData() == null) {
                ToastUtils.showText(fragment.getActivity(),
                        fragment.getString(R.string.get_fail)
                                + (meta != null ? ":" + meta.getCode() : ""));
                return;
            }

            // 内容数据加载
            fragment.product = meta.getData();
            if (fragment.product.getProduct_categories() != null && fragment.product.getProduct_categories().size() > 0) {
                // Only the first category is used. Parent "Home" and name "Cleaning" display as
                // "Home(Cleaning)", and category_id is taken from that entry.
                ProductCategoryMeta productCategoryMeta = fragment.product.getProduct_categories().get(0);
                if (productCategoryMeta != null) {
                    String category_name =  productCategoryMeta.getParent_name() + "(" + productCategoryMeta.getName() + ")";
                    fragment.category_id = productCategoryMeta.getCategory_id();
                    fragment.categoryText.setText(category_name);
                }
            }
            fragment.telPublic = fragment.product.getTel_public();
            fragment.titleText.setText(fragment.product.getTitle());
            // 服务内容图片
            if (fragment.productImageTracker != null && fragment.product.getProduct_images() != null) {
                // Editing is turned off before the loaded images are added.
                fragment.productImageTracker.setEditable(false);
                for (ImageStruct imageStruct : fragment.product.getProduct_images()) {
                    fragment.productImageTracker.addImage(imageStruct.getImage());
                }
            }
            fragment.descriptionText.setText(fragment.product.getDescription());
            // 服务详情图片
            if (fragment.descriptionImageTracker != null && fragment.product.getDescription_images() != null) {
                fragment.descriptionImageTracker.setEditable(false);
                for (ImageStruct imageStruct : fragment.product
                        .getDescription_images()) {
                    fragment.descriptionImageTracker.addImage(imageStruct.getImage());
                }
            }

            fragment.serviceTimeFromText.setText(fragment.product.getService_time_from());
            fragment.serviceTimeToText.setText(fragment.product.getService_time_to());
            // 服务日期类型
            if (fragment.product.getService_time_type() == ProductMeta.SERVICE_IN_WORK_DAY) {
                fragment.workDayCheck.setChecked(true);
            } else if (fragment.product.getService_time_type() == ProductMeta.SERVICE_IN_WEEKEND_DAY) {
                fragment.weekendCheck.setChecked(true);
            } else {
                fragment.allDaysCheck.setChecked(true);
            }
            // 服务方式
            if (fragment.product.getCome_to_provider() == 2) {
                fragment.comeToProviderCheck.setChecked(true);
            } else if (fragment.product.getCome_to_provider() == 1) {
                fragment.notComeToProviderCheck.setChecked(true);
            } else {
                fragment.anyServiceModeCheck.setChecked(true);
            }
            // 服务范围
            if (fragment.product.getService_radius() <= ProductMeta.SERVICE_RADIUS_NO_LIMIT) {
                fragment.serviceRadiusText.setText(fragment.getString(R.string.service_no_limit));
            } else {
                fragment.serviceRadiusText.setText(Float.toString(fragment.product.getService_radius()) + " "
                        + fragment.getString(R.string.kilometre));
            }
            // Set in both branches, so a no-limit radius is also stored as its float text, such as
            // "-1.0" for -1.
            fragment.serviceRadius = Float.toString(fragment.product.getService_radius());
            // 服务价格
            if (fragment.product.getPrice() < 0) {// 没有报价
                fragment.priceSwitch.setState(false);
            } else {
                fragment.priceText.setText(StringUtils.formatDouble(fragment.product.getPrice()));
            }

            // The submit button reappears only when providerMeta is loaded with at least one
            // detail entry. Otherwise the form stays read-only for submission and a failure toast
            // is shown.
            if (fragment.providerMeta != null && fragment.providerMeta.getDetail() != null && fragment.providerMeta.getDetail().size() > 0) {
                ProviderDetailMeta providerDetailMeta = fragment.providerMeta.getDetail().get(0);
                fragment.submitButton.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showText(fragment.getActivity(), fragment.getString(R.string.get_fail));
            }
        }
    }
}
