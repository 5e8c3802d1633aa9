/*
 * Stand-in for the obfuscated RecyclerView holder of cn.bingoogolapple's BGAAdapter
 * library (not served): the RecyclerView.ViewHolder around a row holder (fk()).
 */
package cn.bingoogolapple.a.a;

import android.support.v7.widget.RecyclerView;

public class p extends RecyclerView.ViewHolder {
    private final n holder;

    public p(n holder) {
        super(holder.itemView);
        this.holder = holder;
    }

    /** The row's text view with this id. */
    public android.widget.TextView bg(int id) {
        return (android.widget.TextView) itemView.findViewById(id);
    }

    public n fk() {
        return holder;
    }
}
