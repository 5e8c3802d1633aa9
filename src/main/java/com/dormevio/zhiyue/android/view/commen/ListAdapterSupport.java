package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/**
 * The parts a BaseListAdapter is built from: how rows are bound, their holders and positions.
 */
public class ListAdapterSupport {

	/** Binds one item into its row. */
	public interface AdapterConfig {
		void bindItem(View itemView, Object item, PositionHolder position);
	}

	/** A row's view, kept with the row. */
	public static class ViewHolder {
		public final View view;
		final PositionHolder position = new PositionHolder();

		public ViewHolder(View view) {
			this.view = view;
		}
	}

	/** The position of the item a row shows. */
	public static class PositionHolder {
		int position;

		public int getPosition() {
			return position;
		}
	}
}
