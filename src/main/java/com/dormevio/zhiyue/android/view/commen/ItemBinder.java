package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/**
 * An adapter config for rows of one item type.
 */
public abstract class ItemBinder<T> implements ViewHolderAdapter.AdapterConfig {

    public abstract void bindItem(View view, T item, ViewHolderAdapter.ItemPosition position);

    @SuppressWarnings("unchecked")
    @Override
    public void bind(View view, Object item, ViewHolderAdapter.ItemPosition position) {
        bindItem(view, (T) item, position);
    }
}
