/*
 * Builds a row of order-status tabs inside the lay_tag layout, keeps one selected and tells a
 * listener the chosen status code and label. setup must run first: it fills arr with one of two
 * TabItem sets, picked by fromShop. It then inflates a tab view per item, with spacers between
 * them, and selects the saved tab or the first one. selectTab, onSaveInstanceState and setBadgeNum
 * then work on the parallel lists arr and tabViews, which share indexes. They also use position,
 * which holds the selected index, or -1 before any selection.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 根据要求显示相应的tab并处理事件
 */

public class OrderStatusTabs {
    Activity activity;
    OnTabSelectedListener listener;
    /**
     * -1 means nothing is selected yet. selectTab uses this to skip clearing a previous tab.
     */
    int position = -1;
    /**
     * Tab views in the same order as arr, so index i of each list describes the same tab.
     */
    ArrayList<TabViewHolder> tabViews;
    ArrayList<TabItem> arr;

    public interface OnTabSelectedListener {
        void onTabSelected(int status, String name);
    }

    public OrderStatusTabs(Activity activity, OnTabSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Calling setup again replaces arr and tabViews but keeps position. If the index being
     * restored equals position, selectTab sees no change, marks none of the new views and does not
     * notify.
     */
    public void setup(Boolean fromShop, Bundle savedInstanceState) {
        LinearLayout lay = (LinearLayout) activity.findViewById(R.id.lay_tag);
        arr = new ArrayList<TabItem>();
        // fromShop must be non-null, because the if unboxes the Boolean.
        if (fromShop) {
            // The shop set begins with an all-orders tab under status -99, followed by four status
            // tabs.
            arr.add(new TabItem(-99, activity.getString(R.string.order_all_text)));
            //订单状态 201处理中
            arr.add(new TabItem(201, activity.getString(R.string.order_processing_text)));
            //待评价状态
            arr.add(new TabItem(204, activity.getString(R.string.order_review_text)));
            //退款中 202
            arr.add(new TabItem(202, activity.getString(R.string.order_refunding_text)));
            arr.add(new TabItem(203, activity.getString(R.string.order_status_close)));
        } else {
            // The non-shop set has five tabs with codes 101 to 105.
            arr.add(new TabItem(101, activity.getString(R.string.order_status_undeal)));
            arr.add(new TabItem(102, activity.getString(R.string.order_state_confirmed)));
            arr.add(new TabItem(103, activity.getString(R.string.order_status_done)));
            arr.add(new TabItem(104, activity.getString(R.string.order_status_close)));
            arr.add(new TabItem(105, activity.getString(R.string.order_refund_list_text)));
        }

        if (arr == null || arr.size() == 0) {
            lay.setVisibility(View.GONE);
        } else {
            lay.setVisibility(View.VISIBLE);
            // Old tabs and spacers are removed, so repeated setup calls do not stack views.
            lay.removeAllViews();

            tabViews = new ArrayList<TabViewHolder>();
            boolean first = true;
            for (int i = 0; i < arr.size(); i++) {
                TabItem item = arr.get(i);
                // The tab is inflated without a parent so that it can follow its spacer.
                // lay.addView attaches it below.
                View sv = activity.getLayoutInflater().inflate(R.layout.order_manager_tab_item, null);

                // a spacer goes before every tab except the first
                if (!first) {
                    // Passing lay as the root attaches the spacer at once, which places it before
                    // this tab's view in the row.
                    activity.getLayoutInflater().inflate(R.layout.order_manager_space_item, lay);
                } else {
                    first = false;
                }

                TabViewHolder holder = new TabViewHolder((ViewGroup) sv);
                // Each tab's listener is built with the loop index i, the same index that selects
                // this tab in selectTab.
                holder.bind(item, new ButtonPositionListener(this, i));
                tabViews.add(holder);

                lay.addView(sv);
            }

            if (savedInstanceState != null) {
                // A restored index only takes effect when it is in range for the current set. For
                // example, a saved -1, written when nothing was selected, selects nothing.
                selectTab(savedInstanceState.getInt("SAVE_POSITION"));
            } else {
                selectTab(0);
            }
        }

    }

    /**
     * Requires setup to have run, since arr is read. Out-of-range indexes and the current position
     * are ignored. Otherwise the old tab is cleared, the new one is marked and its status and name
     * are reported. For example, with position 0, selectTab(2) unselects tab 0, selects tab 2 and
     * passes arr[2]'s status and name to the listener.
     */
    public void selectTab(int p) {
        if (p >= 0 && p < arr.size()) {
            if (p != position) {
                if (position != -1) {
                    tabViews.get(position).setSelected(false);
                }

                tabViews.get(p).setSelected(true);
                position = p;

                // A null listener is allowed; the selection still changes visually.
                if (listener != null) {
                    TabItem item = arr.get(p);
                    listener.onTabSelected(item.getStatus(), item.getName());
                }
            }
        }
    }

    /**
     * Stores the selected index, or -1 if none, under the key that setup reads back.
     */
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("SAVE_POSITION", position);
    }

    /**
     * Map keys are status codes as text, matching each holder's tagId. For example, {"201": "5"}
     * shows 5 on the tab with status 201. Blank or non-numeric values leave that tab's badge as it
     * was, and a null map does nothing. tabViews must already exist from setup.
     */
    public void setBadgeNum(Map<String, String> badge) {
        if (badge != null) {
            for (TabViewHolder h : tabViews) {
                String badgeText = badge.get(h.getTagId());

                if (StringUtils.isNotBlank(badgeText)) {
                    try {
                        h.setBadgeCount(Integer.parseInt(badgeText));
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
    }

    /**
     * View references for one inflated tab, plus the status code used to match badge keys.
     */
    private class TabViewHolder {
        ViewGroup container;
        TextView name;
        Button badgeView;
        View borderView;
        String tagId;

        public TabViewHolder(ViewGroup container) {
            this.container = (ViewGroup) container;
            this.name = ((TextView) container.findViewById(R.id.name));
            this.badgeView = ((Button) container.findViewById(R.id.cue_number));
            this.borderView = (container.findViewById(R.id.border));
        }

        public void bind(TabItem item, View.OnClickListener onClickListener) {
            this.name.setText(item.getName());
            // The badge and the selection border start hidden. setBadgeCount and setSelected
            // reveal them.
            this.badgeView.setVisibility(View.INVISIBLE);
            this.borderView.setVisibility(View.INVISIBLE);
            this.container.setOnClickListener(onClickListener);
            // The status code as a string, e.g. 201 becomes "201", which is the form setBadgeNum
            // looks up.
            this.tagId = item.getStatus() + "";
        }

        public void setSelected(boolean selected) {
            // Selecting shows the border and disables the label. Unselecting hides the border and
            // enables the label again.
            if (selected) {
                this.borderView.setVisibility(View.VISIBLE);
                this.name.setEnabled(false);
            } else {
                this.borderView.setVisibility(View.INVISIBLE);
                this.name.setEnabled(true);
            }
        }

        public String getTagId() {
            return this.tagId;
        }

        /**
         * Zero or negative hides the badge, 1 to 99 shows the number and 100 or more shows "99+".
         * For example, 150 displays "99+".
         */
        public void setBadgeCount(int count) {
            if (count <= 0) {
                this.badgeView.setVisibility(View.INVISIBLE);
            } else if (count < 100) {
                this.badgeView.setVisibility(View.VISIBLE);
                this.badgeView.setText(count + "");
            } else {
                this.badgeView.setVisibility(View.VISIBLE);
                this.badgeView.setText("99+");
            }
        }
    }

    /**
     * Pairs a status code with its tab label. setup creates these, and selectTab reports both
     * values to the listener.
     */
    public class TabItem {

        int status;
        String name;

        public TabItem(int status, String name) {
            this.status = status;
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }
    }
}
