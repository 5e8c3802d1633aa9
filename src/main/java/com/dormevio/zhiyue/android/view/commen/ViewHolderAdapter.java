package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/**
 * The parts list adapters build rows with: a row's holder, its position, and the binder that
 * fills it.
 */
public class ViewHolderAdapter {

    /** Fills a row's view with its item. */
    public interface AdapterConfig {
        void bind(View view, Object item, ItemPosition position);
    }

    /** A row's position in the adapter's data. */
    public static class ItemPosition {
        final int position;

        public ItemPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    /** The views of a row built from one layout. */
    public static class ViewHolder {
        public View view;
        public int layoutId;

        /** A holder whose view the adapter sets when it makes the row. */
        public ViewHolder() {
        }

        public ViewHolder(View view, int layoutId) {
            this.view = view;
            this.layoutId = layoutId;
        }
    }
}
