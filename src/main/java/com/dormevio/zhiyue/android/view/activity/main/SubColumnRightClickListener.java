package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.dormevio.zhiyue.android.R;

/**
 * The tag strip's right arrow: scrolls the strip on by a page.
 */
class SubColumnRightClickListener implements View.OnClickListener {

    final MainActivityController controller;

    SubColumnRightClickListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        ((HorizontalScrollView) controller.findViewById(R.id.sub_column_view)).pageScroll(View.FOCUS_RIGHT);
    }
}
