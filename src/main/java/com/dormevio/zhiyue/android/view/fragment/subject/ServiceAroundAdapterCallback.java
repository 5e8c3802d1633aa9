/*
 * Binds one row of the provider list: the base binding runs first, then the fragment fills the row
 * from a ProviderMeta.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

class ServiceAroundAdapterCallback extends ItemBinder {

    final ServiceAroundFragment fragment;

    ServiceAroundAdapterCallback(ServiceAroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindItem(View itemView, Object e, ViewHolderAdapter.ViewHolder holder) {
        // The fragment's own settings are applied after the base binding, so they win. The item
        // must be a ProviderMeta, or the cast throws.
        super.bindView(itemView, e);
        fragment.setProviderItem(itemView, (ProviderMeta) e, holder);
    }
}
