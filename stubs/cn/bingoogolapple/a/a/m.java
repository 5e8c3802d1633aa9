/*
 * Stand-in for the obfuscated RecyclerView adapter base of cn.bingoogolapple's
 * BGAAdapter library (not served): a plain RecyclerView.Adapter over a list of
 * items. d() makes a row holder for a view type (null: one around the item layout), a() binds an item to it, j()
 * appends items, h() removes an item, a(k)/a(g) take the row and child click listeners, fh()
 * wraps it with its header views. Only the members the app calls.
 */
package cn.bingoogolapple.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class m<M> extends RecyclerView.Adapter<p> {
    protected Context mContext;
    public RecyclerView hq;
    protected List<M> mData = new ArrayList<>();

    protected int itemLayoutId;

    public m(RecyclerView recyclerView) {
        hq = recyclerView;
        mContext = recyclerView.getContext();
    }

    /** Rows of one layout: a d() answering null gets a holder around this layout. */
    public m(RecyclerView recyclerView, int itemLayoutId) {
        this(recyclerView);
        this.itemLayoutId = itemLayoutId;
    }

    protected abstract n d(ViewGroup parent, int viewType);

    protected abstract void a(p holder, int position, M model);

    @Override
    public p onCreateViewHolder(ViewGroup parent, int viewType) {
        n holder = d(parent, viewType);
        if (holder == null) {
            holder = new n(android.view.LayoutInflater.from(mContext).inflate(itemLayoutId, parent, false));
        }
        return new p(holder);
    }

    @Override
    public void onBindViewHolder(final p holder, final int position) {
        a(holder, position, mData.get(position));
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    itemClickListener.c(hq, v, position);
                }
            });
        }
    }

    protected k itemClickListener;
    protected g childClickListener;
    private final List<android.view.View> headerViews = new ArrayList<>();

    /** Told when a row is tapped. */
    public void a(k listener) {
        itemClickListener = listener;
    }

    /** Told when a view inside a row, that the row hands it, is tapped. */
    public void a(g listener) {
        childClickListener = listener;
    }

    public void addHeaderView(android.view.View header) {
        headerViews.add(header);
    }

    /** This adapter with its header views above its rows; row positions stay this adapter's. */
    public RecyclerView.Adapter fh() {
        final m<M> inner = this;
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return position < headerViews.size() ? -1 - position : inner.getItemViewType(position - headerViews.size());
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType < 0) {
                    return new RecyclerView.ViewHolder(headerViews.get(-1 - viewType)) { };
                }
                return inner.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (position >= headerViews.size()) {
                    inner.onBindViewHolder((p) holder, position - headerViews.size());
                }
            }

            @Override
            public int getItemCount() {
                return headerViews.size() + inner.getItemCount();
            }

            {
                inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        notifyDataSetChanged();
                    }
                });
            }
        };
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<M> getData() {
        return mData;
    }

    public void setData(List<M> data) {
        mData = data == null ? new ArrayList<M>() : data;
        notifyDataSetChanged();
    }

    /** The same as appendData. */
    public void j(List<M> data) {
        appendData(data);
    }

    /** Appends the items after the rows shown. */
    public void appendData(List<M> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /** Removes the item and its row. */
    public void h(M model) {
        int position = mData.indexOf(model);
        if (position >= 0) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }
}
