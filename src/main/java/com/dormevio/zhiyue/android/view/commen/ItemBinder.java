package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/**
 * Binds items of one type into list rows.
 */
public abstract class ItemBinder<T> implements ListAdapterSupport.AdapterConfig {

	public abstract void bind(View itemView, T item, ListAdapterSupport.PositionHolder position);

	@SuppressWarnings("unchecked")
	@Override
	public void bindItem(View itemView, Object item, ListAdapterSupport.PositionHolder position) {
		bind(itemView, (T) item, position);
	}
}
