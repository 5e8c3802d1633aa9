/*
 * Writes an order's header. When times are enabled, each time slot shows a formatted date or a
 * fallback text; otherwise the whole time layout is hidden. The clip and tag text views are filled
 * afterwards.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * 单据创建和修改时间
 */
public class OrderTimeBinder {
    boolean showTimes;
    Activity activity;

    public OrderTimeBinder(Activity activity, boolean showTimes) {
        this.activity = activity;
        this.showTimes = showTimes;
    }

    public void bindHeader(long createTime, long updateTime, String clip, String tag) {
        if (showTimes) {
            // Only positive values count as set; for example, a createTime of 0 or -1 shows
            // order_do_not_created_time instead of a date.
            if (createTime > 0) {
                ((TextView) activity.findViewById(R.id.text_create_time))
                        .setText(String.format(activity.getString(R.string.order_created_time), DateUtils.formatDateTime(createTime)));
            } else {
                ((TextView) activity.findViewById(R.id.text_create_time)).setText(activity.getString(R.string.order_do_not_created_time));
            }
            if (updateTime > 0) {
                ((TextView) activity.findViewById(R.id.text_modify_time))
                        .setText(String.format(activity.getString(R.string.order_modified_time), DateUtils.formatDateTime(updateTime)));
            } else {
                ((TextView) activity.findViewById(R.id.text_modify_time)).setText(activity.getString(R.string.order_do_not_modify_time));
            }
        } else {
            // Hiding the layout skips both time views, so they keep whatever text they had.
            activity.findViewById(R.id.lay_time).setVisibility(View.GONE);
        }

        ((TextView) activity.findViewById(R.id.text_clip)).setText(clip);

        // A blank tag leaves the tag view's current text untouched rather than clearing it.
        if (StringUtils.isNotBlank(tag)) {
            ((TextView) activity.findViewById(R.id.text_tag)).setText(tag);
        }
    }
}
