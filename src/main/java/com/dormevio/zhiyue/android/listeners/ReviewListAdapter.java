/*
 * Adapter for review rows that hands its setup to BaseListAdapter and only builds ReviewViewHolder
 * instances. Each holder caches the reviewer's portrait, name, level and time, the evaluation,
 * like and reply views, and five images inside a horizontal scroller.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * ReviewMeta is a type parameter of this class, not a fixed class, so the element type comes from
 * the caller.
 */
public class ReviewListAdapter<ReviewMeta> extends
		BaseListAdapter<ReviewMeta> {
	public ReviewListAdapter(Activity activity, int itemLayout,
			LoadMoreListView listView, View footerView,
			ViewHolderAdapter.AdapterConfig config, ListAdapterCallback callback) {
		super(activity, itemLayout, listView, footerView, config, callback);
	}

	@Override
	public ViewHolderAdapter.ViewHolder createViewHolder(View convertView) {
		ReviewViewHolder holder = new ReviewViewHolder();
		holder.portrait = ((RoundImageView) convertView.findViewById(R.id.riv_ise_portrait));
		holder.name = ((TextView) convertView.findViewById(R.id.tv_ise_name));
		holder.userLevel = ((TextView) convertView.findViewById(R.id.tv_ise_user_level));
		holder.time = ((TextView) convertView.findViewById(R.id.tv_ise_time));
		holder.evaluation = ((TextView) convertView.findViewById(R.id.tv_ise_evaluation));
		holder.like = ((TextView) convertView.findViewById(R.id.tv_ise_like));
		holder.reply = ((TextView) convertView.findViewById(R.id.tv_ise_reply));
		holder.imageScroller = ((HorizontalScrollView) convertView.findViewById(R.id.hsv_ise));
		holder.image1 = ((RoundImageView) convertView.findViewById(R.id.riv_ise_1));
		holder.image2 = ((RoundImageView) convertView.findViewById(R.id.riv_ise_2));
		holder.image3 = ((RoundImageView) convertView.findViewById(R.id.riv_ise_3));
		holder.image4 = ((RoundImageView) convertView.findViewById(R.id.riv_ise_4));
		holder.image5 = ((RoundImageView) convertView.findViewById(R.id.riv_ise_5));
		return holder;
	}

	/**
	 * The five image slots are fixed fields, so a row can hold at most five review images unless
	 * both the layout and this holder grow.
	 */
	public class ReviewViewHolder extends ViewHolderAdapter.ViewHolder{
		public RoundImageView portrait;
		public TextView name;
		public TextView userLevel;
		public TextView time;
		public TextView evaluation;
		public TextView like;
		public TextView reply;
		public HorizontalScrollView imageScroller;
		public RoundImageView image1;
		public RoundImageView image2;
		public RoundImageView image3;
		public RoundImageView image4;
		public RoundImageView image5;
	}
}
