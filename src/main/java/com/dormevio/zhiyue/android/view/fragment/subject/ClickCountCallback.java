/*
 * Action callback that disables a view while an action runs and, if the action finishes without an
 * exception, raises a count shown in a TextView by one. ActionHelper calls onBegin first and
 * handle when the action ends. handle casts the result to String and passes it to
 * updateClickCount. The result and tag play no part in the count.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ClickCountCallback
        implements ActionHelper.ActionCallback {

    final ServiceAroundFragment fragment;
    final TextView countView;
    final View view;

    ClickCountCallback(ServiceAroundFragment fragment, View view, TextView countView) {
        this.fragment = fragment;
        this.view = view;
        this.countView = countView;
    }

    @Override
    public void handle(Exception exception, Object result, int tag) {
        updateClickCount(exception, (String) result, tag);
    }

    @Override
    public void onBegin() {
        view.setClickable(false);
    }

    public void updateClickCount(Exception exception, String result, int tag) {
        // Nothing is updated once the fragment's activity is gone or finishing, so in that case
        // the view stays unclickable.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        view.setClickable(true);
        if (exception == null) {
            String countText = countView.getText().toString();
            // Example: "5次" loses its last character to give "5", which parses to 5 and becomes
            // "6次". Text without the suffix is replaced by "1次".
            if (countText.contains("次")) {
                // The text has the form "<count>次"; increase the count by one
                String nextCountText = Integer.parseInt(countText.substring(0, countText.length() - 1)) + 1 + "次";
                countView.setText(nextCountText);
            } else {
                countView.setText("1次");
                return;
            }
        }
    }
}
