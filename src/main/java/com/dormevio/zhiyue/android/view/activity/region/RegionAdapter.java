/*
 * List adapter for choosing a region, with three row types: a single placeholder when there are no
 * regions, an optional search-guide row at the top, and one row per region. The id of the user's
 * current region is read from the application model at construction and decides which region row
 * is drawn as selected. That row gets no click handler, while each other row gets a
 * PortalRegionClickListener. When binding the selected row, the adapter also stores its check
 * icon, clickable area and name view in package fields.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;

import java.util.ArrayList;
import java.util.List;

/**
 * 地域列表
 */
public class RegionAdapter extends BaseAdapter {
	/**
	 * Not null after the constructor or setRegions, because a null list is replaced with an empty
	 * one.
	 */
	private List<PortalRegion> regions;
	/**
	 * Fixed at construction; when true, position 0 is the search guide and region rows shift down
	 * by one.
	 */
	private final boolean showSearchGuide;
	/**
	 * Decides whether the placeholder row shows its no-region text.
	 */
	private boolean noRegionFlag;

	LayoutInflater inflater;
	ZhiyueApplication application;
	Activity activity;
	MainHost hostActivity;
	private ZhiyueModel model;
	private User user;
	/**
	 * Id of the region drawn as selected; it is set only from the user's region in the
	 * constructor.
	 */
	String selectedRegionId = "";
	/**
	 * These three refer to the last bound selected row and are overwritten each time bind meets
	 * the selected region.
	 */
	View selectedCheckView;
	View selectedMoveView;
	TextView selectedNameView;

	public RegionAdapter(List<PortalRegion> regions, LayoutInflater inflater,
			ZhiyueApplication application, Activity activity,
			MainHost mainActivity, boolean showSearchGuide) {
		this.regions = regions;
		if (this.regions == null)
			this.regions = new ArrayList<PortalRegion>();
		this.inflater = inflater;
		this.application = application;
		this.activity = activity;
		this.hostActivity = mainActivity;
		this.showSearchGuide = showSearchGuide;
		noRegionFlag = false;

		model = application.getZhiyueModel();
		// If the model, user or user region is missing, the selected id keeps its initial value.
		if (model != null) {
			user = model.getUser();
			if (user != null) {
				PortalRegion region = user.getRegion();
				if (region != null) {
					selectedRegionId = region.getId();
				}
			}
		}
	}

	/**
	 * 设置地域列表
	 */
	public void setRegions(List<PortalRegion> regions, boolean noRegionFlag) {
		this.regions = regions;
		if (this.regions == null)
			this.regions = new ArrayList<PortalRegion>();
		this.noRegionFlag = noRegionFlag;
		notifyDataSetChanged();
	}

	public String getSelectedRegionId() {
		return selectedRegionId;
	}

	@Override
	public int getCount() {
		// With no regions the count is 1 for the placeholder, even when showSearchGuide is true,
		// so the guide is not shown then.
		if (regions.size() == 0)
			return 1;
		// For example, 5 regions with the guide give 6 rows, and position 3 maps to region index
		// 2.
		return showSearchGuide ? regions.size() + 1 : regions.size();
	}

	@Override
	public int getViewTypeCount() {
		// 0 is a region row, 1 the placeholder and 2 the search guide; the count must cover these
		// values so recycled views are only reused for the same type.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// The empty check comes first, so the placeholder wins over the search guide at position
		// 0.
		if (position == 0 && (regions == null || regions.size() == 0))
			return 1;

		if (position == 0 && showSearchGuide)
			return 2;

		return 0;
	}

	@Override
	public Object getItem(int position) {
		// No row data is available through getItem; it returns null for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		int viewType = getItemViewType(position);

		switch (viewType) {
		case 1:
			// Placeholder and guide rows are inflated fresh on every call, ignoring the recycled
			// view.
			view = inflater.inflate(R.layout.region_empty_item, null);
			if (noRegionFlag) {
				view.findViewById(R.id.no_region_text).setVisibility(
						View.VISIBLE);
			} else {
				view.findViewById(R.id.no_region_text).setVisibility(
						View.INVISIBLE);
			}
			break;
		case 2:
			view = inflater.inflate(R.layout.region_search_guide_item, null);
			if (view != null) {
				view.setOnClickListener(new RegionSelectClickListener(this));
			}
			break;
		default:
			// Subtract one when the guide occupies position 0.
			int pos = showSearchGuide ? position - 1 : position;
			PortalRegion region = regions.get(pos);
			// Reuses the recycled view only when it carries a ViewHolder tag; otherwise it
			// inflates a new region row.
			if (view == null || !(view.getTag() instanceof ViewHolder)) {
				view = createItemView();
			}
			ViewHolder holder = (ViewHolder) (view.getTag());
			holder.bind(region);
			break;
		}
		return view;
	}

	private View createItemView() {
		View v = inflater.inflate(R.layout.region_guide_list_item, null);
		v.setTag(new ViewHolder(v));
		return v;
	}

	/**
	 * Caches a region row's subviews and styles the row as selected or unselected on each bind.
	 */
	class ViewHolder {
		final RegionAdapter adapter = RegionAdapter.this;
		View view;
		TextView name;
		View moveArea;
		ImageView checkedIcon;

		public ViewHolder(View view) {
			this.view = view;
			this.name = (TextView) view.findViewById(R.id.text_name);
			this.moveArea = view.findViewById(R.id.move_area);
			this.checkedIcon = (ImageView) view.findViewById(R.id.image_checked);
		}

		public void bind(PortalRegion region) {
			name.setText(region.getName());
			if (StringUtils.equals(selectedRegionId, region.getId())) {
				// Clearing the listener matters because a recycled row may still carry the
				// listener set while it showed an unselected region.
				moveArea.setOnClickListener(null);
				selectedCheckView = checkedIcon;
				selectedMoveView = moveArea;
				selectedNameView = name;

				name.setTextColor(activity.getResources().getColor(
						R.color.iOS7_g__district));
				// The selected row gets a fixed background color parsed from a hex string, while
				// other rows use the bg_white resource.
				moveArea.setBackgroundColor(Color.parseColor("#eeeeee"));

				checkedIcon.setVisibility(View.VISIBLE);
			} else {
				name.setTextColor(activity.getResources().getColor(
						R.color.font_black));
				moveArea.setBackgroundColor(activity.getResources().getColor(
						R.color.bg_white));

				checkedIcon.setVisibility(View.GONE);
				// A new listener on each bind ties the click to the region this recycled row
				// currently shows.
				moveArea.setOnClickListener(new PortalRegionClickListener(this,
								region));
			}
		}
	}
}
