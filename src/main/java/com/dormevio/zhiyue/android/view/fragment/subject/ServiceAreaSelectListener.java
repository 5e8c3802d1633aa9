package com.dormevio.zhiyue.android.view.fragment.subject;

import com.dormevio.zhiyue.android.listeners.IdNameSelector;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

/**
 * Applies the chosen service area to the form, showing the name and storing the id as
 * serviceRadius.
 */
class ServiceAreaSelectListener implements IdNameSelector.IdNameSelectListener {
    ServiceAreaSelectListener(ServiceProductEditFragment fragment) {
        this.mFragment = fragment;
    }

    final ServiceProductEditFragment mFragment;

    @Override
    public void onNameSelected(IdNameMeta rangeInfo) {
        mFragment.serviceRadiusText.setText(rangeInfo.getName());
        // serviceRadius holds the selected item's id, which is its radius in km, and it replaces
        // any radius set by loading.
        mFragment.serviceRadius = rangeInfo.getId();
    }
}
