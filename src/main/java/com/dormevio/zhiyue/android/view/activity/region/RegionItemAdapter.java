/*
 * Binds a PortalRegion into a row of the filter view's region list. The row shows the region's
 * name, its distance with an "m" suffix, and selected styling on the arrow, title and subtitle
 * when the row's position equals the position stored in the region state. Each bind attaches a new
 * RegionItemClickListener that carries the region and its position and updates that same state.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class RegionItemAdapter extends ItemBinder<PortalRegion> {

    final SecondFilterView.RegionState regionHolder;
    final SecondFilterView filterView;

    RegionItemAdapter(SecondFilterView.RegionState regionHolder, SecondFilterView filterView) {
        this.regionHolder = regionHolder;
        this.filterView = filterView;
    }

    @Override
    public void bindView(View view, PortalRegion portalRegion,
                  ViewHolderAdapter.ItemPosition itemPosition) {
        // A null region leaves the view untouched and attaches no click listener.
        if (portalRegion != null) {
            if (view == null) {
                view = View.inflate(regionHolder.filterView.context,
                        R.layout.item_second_region_layout, null);
            }

            TextView areaContent = (TextView) view
                    .findViewById(R.id.tv_isrl_title);
            TextView areaSub = (TextView) view
                    .findViewById(R.id.tv_isrl_sub);
            areaContent.setText(portalRegion.getName());
            // For example, a distance of 350 is shown as "350m".
            areaSub.setText(portalRegion.getDistance() + "m");

            // Comparing with the stored position rather than a saved view keeps the highlight
            // right when rows are recycled.
            if (regionHolder.position == itemPosition.getPosition()) {
                view.findViewById(R.id.view_arrow).setSelected(true);
                areaContent.setSelected(true);
                areaSub.setSelected(true);
            } else {
                view.findViewById(R.id.view_arrow).setSelected(false);
                areaContent.setSelected(false);
                areaSub.setSelected(false);
            }
            view.setOnClickListener(new RegionItemClickListener(this,
                    portalRegion, itemPosition));
        }
    }
}
