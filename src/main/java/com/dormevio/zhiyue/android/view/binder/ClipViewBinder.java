/*
 * Looks up the row's more_badge text view and shows the clip's new-item count in it, with no cap.
 * It hides the view for a null clip or a count of zero or less, and rows without that view are
 * left untouched.
 */
package com.dormevio.zhiyue.android.view.binder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Binds a clip's state onto its row: the badge shows the clip's count of new items.
 */
public class ClipViewBinder {

    public static void bind(Context context, ViewGroup row, ClipMeta clip) {
        TextView badge = (TextView) row.findViewById(R.id.more_badge);
        if (badge == null) {
            return;
        }
        if (clip != null && clip.getNewCount() > 0) {
            badge.setText(String.valueOf(clip.getNewCount()));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
