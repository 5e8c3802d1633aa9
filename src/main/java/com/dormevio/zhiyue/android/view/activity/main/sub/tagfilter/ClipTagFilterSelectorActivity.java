/*
 * Shows a clip's tag filters as a list of groups, each group holding a grid of tags, and lets the
 * user open a tag's clip or start a new post. Creation reads the clip id and name from the intent,
 * builds a TagGroupAdapter over the list view with a TagGroupBinder, then starts a TagLoadTask.
 * Its TagLoadCallback hands the loaded groups back through showTags. TagGridAdapter renders each
 * group's children, and TagClickListener goes back to this activity's intent to recover the
 * MainHost carried as MAIN_META. init must run before loadTags, because the task reads clipId and
 * the callback writes into listAdapter.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.exception.DataParserException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

import java.util.List;

public class ClipTagFilterSelectorActivity extends ZhiyueSlideActivity {

	List<ClipTagFilterMeta> clipTags = null;
	
	/**
	 * Replaced in init by the CLIP_ID extra, which is null when the extra is absent. TagLoadTask
	 * reads this field when its query runs.
	 */
	String clipId = "";
	private String clipName = "";
	ViewHolderAdapter<ClipTagFilterMeta> listAdapter;

	/**
	 * MAIN_META is put only when main is non-null. If encoding throws, the extra is still put as
	 * an empty string, so parseMainMeta later parses that string.
	 */
	public static void start(Context context, String clipId, String clipName, MainHost main) {
		Intent intent = new Intent(context, ClipTagFilterSelectorActivity.class);
		intent.putExtra("CLIP_NAME", clipName);
		intent.putExtra("CLIP_ID", clipId);
		if (main != null) {
			String mainMeta = "";
			try {
				mainMeta = UrlEncoder.encode(main);
			} catch (DataParserException e) {
				e.printStackTrace();
			}
			intent.putExtra("MAIN_META", mainMeta);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		setContentView(R.layout.layout_tag_filter_all);
		initSlideBack();
		
		init();
		loadTags();
	}
	
	/**
	 * Does nothing when no MainHost can be parsed from the intent. Otherwise it opens
	 * TougaoLauncher with a new draft stamped with the current time and the host's clip id, and a
	 * DataParserException is dropped silently.
	 */
	public void btnActionHeaderRight0(View view) {
		MainHost main = parseMainMeta(getIntent());
		if (main == null) {
			return;
		}
		try {
			TougaoLauncher.launch(getActivity(), new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null), main.getClipId(), "");
		} catch (DataParserException e) {
		}
	}
	
	private void init() {
		clipId = getIntent().getStringExtra("CLIP_ID");
		clipName = getIntent().getStringExtra("CLIP_NAME");

		TextView name = (TextView) findViewById(R.id.header_title);
		name.setText(clipName);
		// Hidden at start; TagLoadCallback.onBegin shows it and onLoaded hides it again.
		findViewById(R.id.header_progress).setVisibility(View.GONE);
		
		// No header or footer view is passed. TagGroupAdapter creates each row's holder and
		// TagGroupBinder fills it, so this adapter only needs data from showTags.
		listAdapter = new TagGroupAdapter(this, getActivity(), R.layout.tag_filter_group_item, null, null, (ListView) findViewById(R.id.dt), new TagGroupBinder(this));
	}

	private void loadTags() {
		new TagLoadTask(this).setCallback(new TagLoadCallback(this)).execute();
	}
	
	/**
	 * Called by TagLoadCallback only with a non-null list; an empty list clears the rows.
	 */
	final void showTags(List<ClipTagFilterMeta> tags) {
		listAdapter.setData(tags);
	}
	
	/**
	 * Returns null when the extra is missing or any exception is thrown while parsing. It is
	 * static so TagClickListener can call it with the owner activity's intent.
	 */
	public static MainHost parseMainMeta(Intent intent) {
		String main = intent.getStringExtra("MAIN_META");
		try {
			return JsonUtils.parse(main, MainHost.class);
		} catch (Exception e) {
		}
		return null;
	}
	
	// cliptaggrid
	class TagGridAdapter extends BaseAdapter {
		/**
		 * Used both to inflate grid cells and, through TagClickListener, to build the
		 * NavigationLauncher.
		 */
		Context context;
		private List<ClipTagFilterMeta> list;
		
		public TagGridAdapter(Context context) {
			this.context = context;
		}
		
		public void setList(List<ClipTagFilterMeta> list) {
			this.list = list;
		}

		// the activity this adapter belongs to
		ClipTagFilterSelectorActivity getOwner() {
			return ClipTagFilterSelectorActivity.this;
		}
		
		@Override
		public int getCount() {
			// A grid whose list was never set, or was set to null, shows zero cells rather than
			// failing.
			return this.list != null? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell keeps its TagItemViewHolder as the view tag, so the child lookups
			// run only when a cell is first inflated.
			final ClipTagFilterMeta meta = list.get(position);
			TagItemViewHolder holder;
			if( convertView == null ) {
				holder = new TagItemViewHolder();
				convertView =  View.inflate(context, R.layout.clip_tag_filter_grid_item, null);
				holder.hotIcon = (ImageView) convertView.findViewById(R.id.iv_ctfgi_hot);
				holder.tv = (TextView) convertView.findViewById(R.id.tv_ctfgi_title);
				holder.topBorder = convertView.findViewById(R.id.v_top_border);
				convertView.setTag(holder);
			} else {
				holder = (TagItemViewHolder) convertView.getTag();
			}
			
			holder.tv.setText(meta.getName());
			// Only positions 0 to 3 show the top border. For example, position 3 keeps it and
			// position 4 hides it; both branches set visibility because recycled cells carry over
			// their old state.
			if(position >= 4){
				holder.topBorder.setVisibility(View.GONE);
			}else{
				holder.topBorder.setVisibility(View.VISIBLE);
			}
			if(meta.isHot()){
				holder.hotIcon.setVisibility(View.VISIBLE);
			}else{
				holder.hotIcon.setVisibility(View.GONE);
			}
			// A new listener is set on every bind, so a recycled cell always opens the tag now at
			// its position, not the one it showed before.
			convertView.setOnClickListener(new TagClickListener(this, meta));

			return convertView;
		}
		
		class TagItemViewHolder{
			ImageView hotIcon;
			TextView tv;
			View topBorder;
		}
	}
	
	/**
	 * An inner class, so TagGroupAdapter creates it through an activity instance. TagGroupBinder
	 * later reads it back from the row's tag.
	 */
	class GroupViewHolder extends ViewHolderAdapter.ViewHolder {
		public View itemView;
		public TextView titleView;
		public GridView tagGrid;
	}
}
