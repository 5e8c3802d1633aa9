package com.dormevio.zhiyue.android.view.badge;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

/**
 * Shows a count on a badge; no count hides it.
 */
public class BadgeHelper {

    public static void setCount(Activity activity, Button badge, int count) {
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
