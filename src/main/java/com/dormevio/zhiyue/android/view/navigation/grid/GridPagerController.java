/*
 * Splits the app's eligible clips into fixed-size pages and shows them in a ViewPager with a row
 * of page dots. reload fills the shared pages list, tells the adapter to rebuild, then redraws the
 * dots. The adapter builds each page's view on demand from that list, and the page-change listener
 * recolours the dots. reload must run whenever the model's clips change, since nothing here
 * observes the model.
 */
package com.dormevio.zhiyue.android.view.navigation.grid;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import java.util.ArrayList;
import java.util.List;

/**
 * The district grid: the app's clips that are not in the fixed footer, eight a page in two rows
 * of four, with a dot per page under the pager; a tap opens the clip through the navigator.
 */
public class GridPagerController {

    static final int COLUMNS = 4;
    static final int ROWS = 2;

    final Activity activity;
    final ViewPager pager;
    final LinearLayout footer;
    final GridNavigator navigator;
    /**
     * Each inner list holds one page's clips, at most COLUMNS * ROWS = 8; only the last page can
     * be shorter.
     */
    final List<List<ClipMeta>> pages = new ArrayList<>();

    public GridPagerController(Activity activity, ViewPager pager, LinearLayout footer, GridNavigator navigator) {
        this.activity = activity;
        this.pager = pager;
        this.footer = footer;
        this.navigator = navigator;
        // The adapter is attached before reload, which calls notifyDataSetChanged on it.
        pager.setAdapter(new Adapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        reload();
    }

    /** Builds the pages again from the app's clips as they are now. */
    public void reload() {
        pages.clear();
        ClipMetaList clips = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips();
        List<ClipMeta> page = null;
        if (clips != null) {
            for (ClipMeta clip : clips) {
                // Fix and center clips are left out of the grid, so they take no cell.
                if (clip.isFix() || clip.isCenter()) {
                    continue;
                }
                // A new page starts on the first clip or when the current page is full: 10
                // eligible clips give pages of 8 and 2.
                if (page == null || page.size() == COLUMNS * ROWS) {
                    page = new ArrayList<>();
                    pages.add(page);
                }
                page.add(clip);
            }
        }
        // With no eligible clips, pages stays empty and the pager shows nothing.
        pager.getAdapter().notifyDataSetChanged();
        footer.removeAllViews();
        // Dots appear only with two or more pages; a single page gets an empty footer.
        if (pages.size() > 1) {
            // Dots are 6 dp square, converted with the screen density, with half that size as
            // margin on each side, so neighbouring dots sit 6 dp apart.
            int size = (int) (6 * activity.getResources().getDisplayMetrics().density);
            for (int i = 0; i < pages.size(); i++) {
                View dot = new View(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = size / 2;
                params.rightMargin = size / 2;
                footer.addView(dot, params);
            }
            // The current item may not be the first page after a reload, so its dot is coloured at
            // once rather than waiting for a page change.
            selectDot(pager.getCurrentItem());
        }
    }

    public int getPageCount() {
        return pages.size();
    }

    void selectDot(int position) {
        // Every dot is recoloured, so exactly one is highlighted when position is in range and
        // none when it is not.
        for (int i = 0; i < footer.getChildCount(); i++) {
            footer.getChildAt(i).setBackgroundColor(activity.getResources().getColor(
                    i == position ? R.color.district_dot_select : R.color.district_dot));
        }
    }

    /**
     * Always builds ROWS by COLUMNS cells. Cells past the page's clip count are inflated but made
     * invisible, so a short last page keeps the same cell size and positions as a full one.
     */
    View buildPage(ViewGroup container, List<ClipMeta> clips) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = new LinearLayout(activity);
            line.setOrientation(LinearLayout.HORIZONTAL);
            // A height of 0 with weight 1 gives each row an equal share of the page's height.
            page.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            for (int col = 0; col < COLUMNS; col++) {
                int index = row * COLUMNS + col;
                View cell = inflater.inflate(R.layout.nav_grid_item, line, false);
                line.addView(cell);
                if (index >= clips.size()) {
                    cell.setVisibility(View.INVISIBLE);
                    continue;
                }
                final ClipMeta clip = clips.get(index);
                ((TextView) cell.findViewById(R.id.nav_grid_name)).setText(clip.getName());
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing true keeps the caller's style when the clip opens.
                        navigator.openClip(clip, true);
                    }
                });
            }
        }
        return page;
    }

    class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page on
            // notifyDataSetChanged, so a reload shows the new pages instead of cached views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = buildPage(container, pages.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
