/*
 * Shows topic feed items as swipeable pages, each a two-column grid of up to four topics, with dot
 * indicators when there is more than one page. The constructor inflates the layout, then calls
 * setItems and initView; updateItems repeats that pair, rebuilding every grid and indicator from
 * the new list. The pager adapter hands out the prebuilt grids in pageViews, and each grid's
 * TopicGridAdapter reads its slice of list by page index. Taps on a topic go to the
 * OnTopicClickListener given at construction.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ViewPagerGridViewController implements ViewPager.OnPageChangeListener {
    private Context context;
    private Resources resources;
    private int density;
    private int width;
    // 视图的根布局
    private View rootView;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    // 指针图标数组
    private ImageView[] indicators;
    // 标题的长度值
    private int titleMaxWidth;
    // 标题字体大小值
    private int titleTextSize = 30;
    // 数据总量
    private int total;
    // 总页数
    private int pageCount;
    private List<MixFeedItemBvo> list;
    private List<View> pageViews;

    OnTopicClickListener topicClickListener;
    public ViewPagerGridViewController(Context context,
                                       List<MixFeedItemBvo> list, OnTopicClickListener topicClickListener) {
        this.context = context;
        this.resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The cast drops the fraction, so a density of 2.75 counts as 2 in the title width below.
        this.density = (int) dm.density;
        this.width = dm.widthPixels;
        rootView = View.inflate(context, R.layout.viewpager_normal, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.gvfe_vn);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.ll_vn_nav);
        // Half of the screen width less 65 density units. For example, 1080 px at density 3 gives
        // (1080 - 195) / 2 = 442 px.
        titleMaxWidth = (width - 65 * density) / 2;
        pageViews = new ArrayList<View>();
        this.topicClickListener = topicClickListener;

        // The adapter must exist before initView runs, since initView attaches it to the pager.
        pagerAdapter = new PagePagerAdapter();
        // This replaces the default of 30 with a dimension resource before any title is measured.
        titleTextSize = resources
                .getDimensionPixelSize(R.dimen.font_size_little_large);
        // list must not be null, because setItems reads its size.
        setItems(list);
        initView(context);

        viewPager.addOnPageChangeListener(this);
    }

    private void setItems(List<MixFeedItemBvo> list) {
        this.list = list;
        total = list.size();
        // Rounds up to whole pages of four. For example, 9 items give 3 pages, 8 give 2, and an
        // empty list gives 0.
        pageCount = total % 4 == 0 ? total / 4 : total / 4 + 1;
    }

    public void updateItems(List<MixFeedItemBvo> newItems) {

        // A null list is ignored, and the current pages stay.
        if (newItems != null) {
            setItems(newItems);
            initView(context);
        }
    }

    private void initView(Context context) {
        // With no items the whole view is hidden, though the empty adapter and indicators are
        // still set up below.
        if (total > 0) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        // Old grids are dropped, so pageViews holds exactly pageCount grids for the pager adapter
        // to index by position.
        pageViews.clear();
        // 将要分页显示的View装入数组中
        for (int i = 0; i < pageCount; ++i) {
            // 每个页面都是一个新的GridView实例
            GridViewForEmbed grid = new GridViewForEmbed(context);
            grid.setNumColumns(2);
            // 设置间距
            grid.setHorizontalSpacing(DensityUtils.dipToPx(context, 5.0F));
            grid.setVerticalSpacing(DensityUtils.dipToPx(context, 8.0F));
            grid.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            // Each grid's adapter is fixed to its page index and reads only that page's slice of
            // list.
            grid.setAdapter(new TopicGridAdapter(i));
            pageViews.add(grid);
        }
        // With two columns, more than two items need a second row, so the pager gets 140 dp
        // instead of the one-row 72 dp. The height follows the overall total, not the current
        // page.
        if (total > 2) {
            viewPager.getLayoutParams().height = DensityUtils.dipToPx(context, 140.0F);
        } else {
            viewPager.getLayoutParams().height = DensityUtils.dipToPx(context, 72.0F);
        }
        // Setting the adapter again and notifying makes the pager drop its old pages and ask for
        // the rebuilt grids.
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        setupIndicators();
    }

    private void setupIndicators() {
        int size = resources.getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
        int edge = resources.getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);
        LinearLayout.LayoutParams indicatorParam = new LinearLayout.LayoutParams(
                size,
                size);
        // 设置间距
        indicatorParam.setMargins(edge, 0, 0, 0);
        // Indicators are rebuilt from scratch each time. The first one starts focused, and the
        // pager returns to page 0.
        indicatorLayout.removeAllViews();
        indicatorLayout.setVisibility(View.VISIBLE);
        // 初始化导航图标
        if (pageCount > 1) {
            indicators = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                ImageView pageImageView = new ImageView(context);
                pageImageView.setLayoutParams(indicatorParam);
                indicators[i] = pageImageView;
                if (i == 0) {
                    indicators[i]
                            .setBackgroundResource(R.drawable.indicator_district_menu_pager_focus_gray);
                } else {
                    indicators[i]
                            .setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
                }
                // 放入导航布局中
                indicatorLayout.addView(indicators[i]);
            }
            viewPager.setCurrentItem(0);
        } else {
            // With one page or none, no indicators are shown.
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    // 把设置好的页面view加入到ViewPager中
    PagePagerAdapter pagerAdapter;

    class PagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the prebuilt grid for the position rather than creating one, so destroyItem
            // only detaches it and it can be added back later.
            View v = (View) pageViews.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the grid views themselves, so identity comparison matches them.
            return view == object;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Highlights the dot for the selected page and resets all others. This relies on
        // indicators holding one entry per page.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // 将目标View的颜色改为激活状态
        for (int i = 0; i < indicators.length; i++) {
            indicators[position]
                    .setBackgroundResource(R.drawable.indicator_district_menu_pager_focus_gray);
            if (position != i) {
                indicators[i]
                        .setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
            }
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    public View getRootView() {
        return rootView;
    }

    public int getTotal() {

        return total;
    }

    /**
     * 通过Adapter展示child view
     */
    class TopicGridAdapter extends BaseAdapter {
        private int curPage;
        private int size;

        public TopicGridAdapter(int curPage) {
            this.curPage = curPage;
            // The last page holds the remainder when total is not a multiple of four; for example,
            // 9 items give the third page 1 cell. Every other page has 4.
            if ((this.curPage + 1) >= pageCount && total % 4 != 0) {
                size = total % 4;
            } else {
                size = 4;
            }
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = View.inflate(context, R.layout.item_topic_grid, null);
            TextView titleTv = (TextView) item.findViewById(R.id.tv_itg_title);
            TextView joinTv = (TextView) item.findViewById(R.id.tv_itg_join);
            TextView dynamicTv = (TextView) item.findViewById(R.id.tv_itg_dynamic);
            TextView baseTv = (TextView) item.findViewById(R.id.tv_itg_base);
            // 获取贴的数据源
            MixFeedItemBvo mixFeedItemBvo = list.get(curPage * 4 + position);
            if (mixFeedItemBvo != null) {
                TopicListBean topic = mixFeedItemBvo.getSubject();
                if (topic != null) {
                    // Stores the cell's index within the page (0 to 3), not its index in the whole
                    // list.
                    topic.setPostion(position);
                    // 设置标题
                    StringBuffer titleSb = new StringBuffer();
                    titleSb.append('#').append(topic.getTitle()).append('#');
                    String title = titleSb.toString();
                    // 超过长度截取父View长度的一半
                    if ((int) titleTv.getPaint().measureText(title) + titleTextSize > titleMaxWidth) {
                        titleTv.setWidth(titleMaxWidth - titleTextSize);
                        titleTv.setText(title);
                        baseTv.setVisibility(View.VISIBLE);
                    }
                    titleTv.setText(title);
                    // 设置参与人数
                    joinTv.setText(topic.getActionCount() + "人参与");
                    // 设置动态数量
                    dynamicTv.setText(topic.getDynamicCount() + "动态");
                    // Only cells with a non-null item and subject get a click listener.
                    item.setOnClickListener(new TopicClickListener(this, topic));

                }

            }
            return item;
        }
    }

    /**
     * Implemented by the owner to receive the topic of a tapped grid cell.
     */
    public interface OnTopicClickListener{
        void onTopicClick(TopicListBean topic);
    }


    @NBSInstrumented
    class TopicClickListener implements View.OnClickListener {

        final TopicListBean topic;
        final TopicGridAdapter adapter;

        TopicClickListener(TopicGridAdapter boundTopicGridAdapter, TopicListBean topic) {
            this.adapter = boundTopicGridAdapter;
            this.topic = topic;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            // With no outer listener, a tap does nothing beyond the trace calls.
            if (topicClickListener != null) {
                topicClickListener.onTopicClick(topic);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
