/*
 * A generic ListView adapter that builds each row from one layout and hands the filling of every
 * row to an AdapterConfig. In getView a row is inflated only when the list offers no recycled
 * view; its holder is made by createViewHolder, stamped with the view and layout id, and stored as
 * the view's tag. Every call, fresh or recycled, then goes through config.bind with the item and a
 * new ItemPosition. Data comes in through setData, and the constructor attaches the adapter to the
 * list itself, so the caller never calls setAdapter.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts list adapters build rows with: a row's holder, its position, and the binder that
 * fills it.
 */
public class ViewHolderAdapter<T> extends BaseAdapter {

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

    protected Activity context;
    int layoutId;
    AdapterConfig config;
    /**
     * Starts empty, so getCount is 0 and getView is never asked for rows until setData is called.
     */
    List<T> data = new ArrayList<T>();

    /**
     * A list adapter whose rows are built from layoutId, their holders made by createViewHolder
     * and filled by config; it puts the header and footer (either may be null) on the list and
     * becomes its adapter.
     */
    public ViewHolderAdapter(Activity context, int layoutId, View headerView, View footerView, ListView listView,
            AdapterConfig config) {
        this.context = context;
        this.layoutId = layoutId;
        this.config = config;
        // Header and footer are added before setAdapter below, the order that older ListView
        // versions require.
        if (headerView != null) {
            listView.addHeaderView(headerView);
        }
        if (footerView != null) {
            listView.addFooterView(footerView);
        }
        // Once headers or footers exist, ListView wraps this adapter, so the positions passed to
        // getView count only data rows, not the header.
        listView.setAdapter(this);
    }

    public void setData(List<T> data) {
        // A null list is swapped for an empty one, so getCount never dereferences null.
        this.data = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** The holder of a new row's views; subclasses name it createViewHolder or createHolder. */
    public ViewHolder createViewHolder(View convertView) {
        // Subclasses may override either method; the default ends in createHolder, which wraps the
        // view with this adapter's layout id.
        return createHolder(convertView);
    }

    public ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView, layoutId);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // Plain List.get: a position outside 0..getCount()-1 throws IndexOutOfBoundsException.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(layoutId, parent, false);
            ViewHolder holder = createViewHolder(convertView);
            // View and layout id are set again here so a holder made with the no-argument
            // constructor in a subclass still carries them.
            holder.view = convertView;
            holder.layoutId = layoutId;
            convertView.setTag(holder);
        }
        // Bind runs for recycled rows too, so the binder must set every field it uses, or a reused
        // row shows the previous item's values.
        config.bind(convertView, getItem(position), new ItemPosition(position));
        return convertView;
    }
}
