/*
 * Starts SquareSearchActivity from the controller's activity on each tap, passing no clip or
 * query; this is the same action HeaderSearchClickListener takes.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;

/**
 * The header's search button: opens the search screen.
 */
class HeaderSearchListener implements View.OnClickListener {

    final MainActivityController controller;

    HeaderSearchListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        SquareSearchActivity.start(controller.getActivity());
    }
}
