/*
 * A back-to-top button added to the given root at the bottom-right corner and kept hidden until
 * needed. The page forwards its list's scroll calls to onScroll, which remembers the list and
 * shows the button from the fourth row on. A tap on the button takes that list back to row 0.
 * onResume re-checks the position when the page comes back.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * A button floating over a page's list: it shows once the list is scrolled past its first rows
 * and takes the list back to the top.
 */
public class FloatingEventWidget {

    /**
     * The first-visible index from which the button shows, so it appears once rows 0 to 2 are
     * scrolled away.
     */
    static final int SHOW_AFTER = 3;

    final TextView button;
    AbsListView list;

    public FloatingEventWidget(Activity activity, ViewGroup root) {
        button = new TextView(activity);
        button.setId(R.id.floating_event_widget);
        button.setText(R.string.district_back_top);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(activity.getResources().getColor(R.color.district_header_text));
        button.setBackgroundColor(activity.getResources().getColor(R.color.district_header_bg));
        // 44 dp in pixels; at density 2.0 this is 88 px square.
        int size = (int) (44 * activity.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params;
        // The params must match the root's type. A RelativeLayout gets rules, and any other root
        // gets FrameLayout gravity.
        if (root instanceof RelativeLayout) {
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(size, size);
            p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params = p;
        } else {
            params = new FrameLayout.LayoutParams(size, size, Gravity.RIGHT | Gravity.BOTTOM);
        }
        button.setVisibility(View.GONE);
        root.addView(button, params);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null) {
                    // Before any onScroll call no list is known, so the tap only hides the button.
                    list.setSelection(0);
                }
                button.setVisibility(View.GONE);
            }
        });
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Takes the list from the scroll callback, so it works with whichever list the page
        // forwards.
        this.list = view;
        button.setVisibility(firstVisibleItem >= SHOW_AFTER ? View.VISIBLE : View.GONE);
    }

    public void onResume() {
        if (list != null) {
            // Does nothing until onScroll has supplied a list.
            button.setVisibility(list.getFirstVisiblePosition() >= SHOW_AFTER ? View.VISIBLE : View.GONE);
        }
    }
}
