/*
 * Opens SquareSearchActivity from the controller's activity on every tap. There is no sign-in
 * check, and no clip is passed along.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;

/**
 * The header's search button on the second-hand page (show type 9): opens the search screen,
 * from which the second-hand items are found like any article.
 */
class HeaderSearchClickListener implements View.OnClickListener {

    final MainActivityController controller;

    HeaderSearchClickListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        SquareSearchActivity.start(controller.getActivity());
    }
}
