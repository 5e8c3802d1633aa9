/*
 * Routes the adapter's untyped bind through seven typed forms, from the one with a position down
 * to bind(view, item), which does nothing. An override that doesn't call super ends the chain
 * there.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/**
 * An adapter config for rows of one item type. The rows' binders override the one form they
 * need (bind, bindView or bindItem, with or without the row's position or holder); each form hands
 * on to the next, so the adapter's bind reaches the one overridden.
 */
public abstract class ItemBinder<T> implements ViewHolderAdapter.AdapterConfig {

    @SuppressWarnings("unchecked")
    @Override
    public void bind(View view, Object item, ViewHolderAdapter.ItemPosition position) {
        bindView(view, (T) item, position);
    }

    public void bindView(View view, T item, ViewHolderAdapter.ItemPosition position) {
        bindItem(view, item, position);
    }

    public void bindItem(View view, T item, ViewHolderAdapter.ItemPosition position) {
        Object tag = view.getTag();
        // The holder is the view's tag when that is a ViewHolder, else null, so an override of the
        // holder form must cope with null.
        bindItem(view, item, tag instanceof ViewHolderAdapter.ViewHolder ? (ViewHolderAdapter.ViewHolder) tag : null);
    }

    public void bindItem(View view, T item, ViewHolderAdapter.ViewHolder holder) {
        bindView(view, item);
    }

    public void bindView(View view, T item) {
        bindItem(view, item);
    }

    public void bindItem(View view, T item) {
        bind(view, item);
    }

    public void bind(View view, T item) {
    }
}
