package com.dormevio.zhiyue.android.view.badge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Shows a count on a badge; no count hides it.
 */
public class BadgeHelper {

    /** The clip's new-item count on the row's cue_number badge. */
    public static void showClipBadge(Activity activity, ViewGroup row, ClipMeta clip) {
        Button badge = (Button) row.findViewById(R.id.cue_number);
        if (badge != null && clip != null) {
            setCount(activity, badge, clip.getNewCount());
        }
    }

    /** The shop's new orders, from the app counts. */
    public static void showOrderBadge(Activity activity, Button badge) {
        AppCounts counts = ZhiyueApplication.getInstance().getZhiyueModel().getAppCountsManager().getAppCounts(null);
        setCount(activity, badge, counts == null ? 0 : counts.getOrder());
    }

    public static void setCount(Activity activity, Button badge, int count) {
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
