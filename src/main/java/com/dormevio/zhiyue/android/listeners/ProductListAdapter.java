/*
 * List adapter for product rows. It passes its setup straight to BaseListAdapter and supplies only
 * createViewHolder. That method caches each row's child views in a ProductViewHolder, so they are
 * looked up once per holder.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * ProductMeta is this class's own type parameter, so the element type is whatever the caller
 * supplies.
 */
public class ProductListAdapter<ProductMeta> extends
        BaseListAdapter<ProductMeta> {
	public ProductListAdapter(Activity activity, int itemLayout,
			LoadMoreListView listView, View footerView,
			ViewHolderAdapter.AdapterConfig config, ListAdapterCallback callback) {
		super(activity, itemLayout, listView, footerView, config, callback);
	}

	@Override
	public ViewHolderAdapter.ViewHolder createViewHolder(View convertView) {
		ProductViewHolder holder = new ProductViewHolder();
		holder.portrait = ((RoundImageView) convertView.findViewById(R.id.riv_isi_portrait));
		holder.name = ((TextView) convertView.findViewById(R.id.tv_isi_name));
		holder.status = ((TextView) convertView.findViewById(R.id.tv_isi_status));
		holder.portraitBig = ((RoundImageView) convertView.findViewById(R.id.riv_isi_portrait_big));
		holder.desc = ((TextView) convertView.findViewById(R.id.tv_isi_desc));
		holder.money = ((TextView) convertView.findViewById(R.id.tv_isi_money));
		holder.actionLayout = convertView.findViewById(R.id.ll_isc_action);
		holder.cancelButton = ((Button) convertView.findViewById(R.id.bt_isc_cancle));
		holder.orderButton = ((Button) convertView.findViewById(R.id.bt_isc_order));
		holder.shareButton = ((Button) convertView.findViewById(R.id.bt_isc_share));
		return holder;
	}

        /**
         * Holds the row views found in createViewHolder. The action container is kept as a plain
         * View, so only View-level properties such as visibility can be set without a cast.
         */
        public class ProductViewHolder extends ViewHolderAdapter.ViewHolder{
        public RoundImageView portrait;
        public TextView name;
        public TextView status;

        public RoundImageView portraitBig;
        public TextView desc;
        public TextView money;

        public View actionLayout;
        public Button cancelButton;
        public Button orderButton;
        public Button shareButton;
    }
}
