/*
 * List adapter for the region picker, with three row types: region rows, one empty-state row and
 * an optional search header at position 0. Each region row gets a ViewHolder whose bind method
 * builds a RegionSelectCallback and, for rows other than the current selection, a
 * RegionClickListener; this chain leads from a tap to a confirm dialog and then to RegionSwitcher.
 * Those listeners reach back into the adapter for the application, activity, inflater and guide
 * dialog, so these fields are package-visible. updateRegions replaces the data and redraws.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;

import java.util.ArrayList;
import java.util.List;

public class PortalRegionAdapter extends BaseAdapter {
	/**
	 * Never null after construction or updateRegions, because null input is replaced with an empty
	 * list.
	 */
	private List<PortalRegion> regions;
	LayoutInflater inflater;
	ZhiyueApplication application;
	Activity activity;
	MainHost host;
	/**
	 * The region id drawn as checked; that row gets no click listener.
	 */
	String selectedRegionId;
	private final boolean showSearchHeader;
	/**
	 * Controls whether the empty-state row shows its no-region text; it starts false and is set
	 * only by updateRegions.
	 */
	private boolean showEmptyText;
	/**
	 * Set only by the second constructor; RegionSelectCallback dismisses it after a selection in a
	 * FixNavActivity.
	 */
	Dialog guideDialog;

	public PortalRegionAdapter(List<PortalRegion> regions,
			LayoutInflater inflater, ZhiyueApplication application,
			Activity activity, MainHost host, boolean showSearchHeader,
			String selectedRegionId) {
		this.regions = regions;
		if (regions == null) {
			this.regions = new ArrayList<PortalRegion>();
		}
		this.inflater = inflater;
		this.application = application;
		this.activity = activity;
		this.host = host;
		this.showSearchHeader = showSearchHeader;
		this.selectedRegionId = selectedRegionId;
		showEmptyText = false;
	}

	public PortalRegionAdapter(List<PortalRegion> regions,
			LayoutInflater inflater, ZhiyueApplication application,
			Activity activity, MainHost host, boolean showSearchHeader,
			String selectedRegionId, Dialog guideDialog) {
		this.regions = regions;
		if (regions == null) {
			this.regions = new ArrayList<PortalRegion>();
		}
		this.inflater = inflater;
		this.application = application;
		this.activity = activity;
		this.host = host;
		this.showSearchHeader = showSearchHeader;
		this.selectedRegionId = selectedRegionId;
		showEmptyText = false;
		this.guideDialog = guideDialog;
	}

	public void updateRegions(List<PortalRegion> regions, boolean showEmptyText) {
		this.regions = regions;
		if (regions == null) {
			this.regions = new ArrayList<PortalRegion>();
		}
		this.showEmptyText = showEmptyText;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With 3 regions and the header on, the count is 4 (header plus 3 rows). With no regions,
		// the count is 1, for the empty-state row alone, and the header is dropped.
		if (regions.size() != 0)
			return showSearchHeader ? regions.size() + 1 : regions.size();
		else
			return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 is the empty row, type 2 is the search header at position 0, and type 0 is a
		// region row. The empty check wins at position 0, which matches getCount returning 1 when
		// there are no regions.
		return (position == 0) && (regions == null || regions.size() == 0) ? 1
				: (position == 0) && showSearchHeader ? 2 : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (getItemViewType(position)) {
		case 1:
			// The empty and header rows are inflated fresh each time rather than reused from
			// convertView.
			convertView = inflater.inflate(R.layout.region_empty_item, null);
			if (showEmptyText) {
				convertView.findViewById(R.id.no_region_text).setVisibility(
						View.VISIBLE);
			} else {
				convertView.findViewById(R.id.no_region_text).setVisibility(
						View.INVISIBLE);
			}
			break;
		case 2:
			convertView = inflater.inflate(R.layout.region_search_item, null);
			if (convertView != null) {
				convertView.setOnClickListener(new SearchClickListener(this));
			}
			break;
		case 0:
			if (showSearchHeader) {
				// Moves past the header row; with the header on, list position 3 maps to regions
				// index 2.
				position--;
			}
			PortalRegion data = regions.get(position);
			// A recycled view can be reused only if it carries a ViewHolder tag; header and empty
			// rows have no tag, so they are replaced with a new region row.
			if (convertView == null
					|| !(convertView.getTag() instanceof ViewHolder)) {
				convertView = createItemView();
			}
			((ViewHolder) convertView.getTag()).bind(data);
			break;
		default:
			break;
		}
		return convertView;
	}

	private View createItemView() {
		View view = inflater.inflate(R.layout.region_list_item, null);
		view.setTag(new ViewHolder(view));
		return view;
	}

	class ViewHolder {
		/**
		 * Gives listeners built from this holder access to the adapter's application, activity,
		 * inflater and guide dialog.
		 */
		final PortalRegionAdapter adapter = PortalRegionAdapter.this;
		View view;
		TextView name;
		View moveArea;
		ImageView checkedIcon;
		TextView distanceText;

		public ViewHolder(View view) {
			this.view = view;
			this.name = (TextView) view.findViewById(R.id.text_name);
			this.moveArea = view.findViewById(R.id.move_area);
			this.checkedIcon = (ImageView) view.findViewById(R.id.image_checked);
			this.distanceText = (TextView) view.findViewById(R.id.text_distance);
		}

		public void bind(PortalRegion region) {
			name.setText(region.getName());
			// The distance text is shown only for a positive distance, followed by a fixed unit
			// suffix.
			if (region.getDistance() > 0) {
				distanceText.setText(region.getDistance() + "\u7c73");
				distanceText.setVisibility(View.VISIBLE);
			}
			RegionSelectCallback callback = new RegionSelectCallback(this);

			// The selected row has its click listener cleared so it cannot be chosen again, and it
			// is drawn highlighted with the check icon.
			if (StringUtils.equals(selectedRegionId, region.getId())) {
				moveArea.setOnClickListener(null);
				name.setTextColor(
						activity.getResources().getColor(R.color.iOS7_c0));
				checkedIcon.setVisibility(View.VISIBLE);
			} else {
				name.setTextColor(
						activity.getResources().getColor(R.color.font_black));
				checkedIcon.setVisibility(View.GONE);
				// Every other row opens the confirm flow, and the callback receives the switch
				// result.
				moveArea.setOnClickListener(new RegionClickListener(this, region, callback));
			}
		}
	}

}
