package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/**
 * An adapter config for rows of one item type.
 */
public abstract class ItemBinder<T> implements ViewHolderAdapter.AdapterConfig {

    /** Fills the row; binders that don't need the position fill it in bindView. */
    public void bindItem(View view, T item, ViewHolderAdapter.ItemPosition position) {
        bindView(view, item);
    }

    public void bindView(View view, T item) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(View view, Object item, ViewHolderAdapter.ItemPosition position) {
        bindItem(view, (T) item, position);
    }
}
