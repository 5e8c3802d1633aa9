/*
 * Adapts the list of tag groups to list rows on top of ViewHolderAdapter. createViewHolder builds
 * a GroupViewHolder for each new row view by looking up its title and tag grid. Filling the row is
 * left to the config given to the constructor, which the selector activity passes as a
 * TagGroupBinder. The activity is kept because GroupViewHolder is an inner class of it and needs
 * an enclosing instance.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

class TagGroupAdapter extends ViewHolderAdapter<ClipTagFilterMeta> {
	final ClipTagFilterSelectorActivity activity;
	
	TagGroupAdapter(ClipTagFilterSelectorActivity activity, Activity context, int itemLayout, View headerView, View footerView, ListView listView, ViewHolderAdapter.AdapterConfig config) {
		super(context, itemLayout, headerView, footerView, listView, config);
		this.activity = activity;
	}

	@Override
	public ViewHolderAdapter.ViewHolder createViewHolder(View convertView) {
		// The holder keeps the whole row as itemView. TagGroupBinder expects to find this holder
		// as the row's tag when it binds.
		ClipTagFilterSelectorActivity.GroupViewHolder holder = activity.new GroupViewHolder();
		holder.itemView = convertView;
		holder.tagGrid = (GridView) convertView.findViewById(R.id.gv_tfgi_tags);
		holder.titleView = (TextView) convertView.findViewById(R.id.tv_clt_title);
		return holder;
	}
}
