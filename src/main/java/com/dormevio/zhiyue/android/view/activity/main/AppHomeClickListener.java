/*
 * Starts the app square screen from the controller's activity when the header button is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;

/**
 * The header's app-home button, shown when the app runs inside the app square: goes back to the
 * square.
 */
class AppHomeClickListener implements View.OnClickListener {

    final MainActivityController controller;
    final ZhiyueApplication app;

    AppHomeClickListener(MainActivityController controller, ZhiyueApplication app) {
        this.controller = controller;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(controller.getActivity(), AppSquareActivity.class);
        // CLEAR_TOP drops the screens stacked above an existing AppSquareActivity in the task,
        // instead of piling another square onto the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        controller.getActivity().startActivity(intent);
    }
}
