/*
 * Fills one group row: the title comes from the group's name, and the row's grid shows that
 * group's children. Each grid stores its own TagGridAdapter as a keyed tag, so a recycled row
 * reuses the adapter instead of building a new one. Null metas leave the row untouched.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class TagGroupBinder extends ItemBinder<ClipTagFilterMeta> {
	final ClipTagFilterSelectorActivity activity;
	
	TagGroupBinder(ClipTagFilterSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bind(View view, ClipTagFilterMeta meta) {
		if (meta != null) {
			ClipTagFilterSelectorActivity.GroupViewHolder holder = (ClipTagFilterSelectorActivity.GroupViewHolder) view.getTag();
			holder.titleView.setText(meta.getName());
			// View.setTag with a key needs an app resource id, so a drawable id serves here only
			// as a unique key.
			ClipTagFilterSelectorActivity.TagGridAdapter gridAdapter = (ClipTagFilterSelectorActivity.TagGridAdapter) holder.tagGrid.getTag(R.drawable.key_ico);
			if (gridAdapter == null) {
				gridAdapter = activity.new TagGridAdapter(activity.getActivity());
				holder.tagGrid.setTag(R.drawable.key_ico, gridAdapter);
			}
			
			// Setting the list, reattaching the adapter and notifying together make a reused grid
			// drop the previous group's tags and show this group's children.
			gridAdapter.setList(meta.getChildren());
			holder.tagGrid.setAdapter(gridAdapter);
			gridAdapter.notifyDataSetChanged();
		}
	}

}
