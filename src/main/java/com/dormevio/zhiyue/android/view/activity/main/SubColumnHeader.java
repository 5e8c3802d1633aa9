/*
 * Rebuilds the tag strip from scratch on every showTags call. Old labels are removed, one TextView
 * per label is added to the root group, and the group is then measured at its natural width to
 * decide whether the right arrow shows.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * The tag strip under the main screen's header: one label per tag of the clip, the selected tag
 * highlighted, and a right arrow when the labels are wider than the screen.
 */
class SubColumnHeader {

    final LayoutInflater inflater;
    final RelativeLayout layout;
    final ViewGroup root;
    final ImageView rightImg;

    SubColumnHeader(LayoutInflater inflater, RelativeLayout layout, ViewGroup root, ImageView rightImg,
            SubColumnRightClickListener rightClickListener) {
        this.inflater = inflater;
        this.layout = layout;
        this.root = root;
        this.rightImg = rightImg;
        rightImg.setOnClickListener(rightClickListener);
    }

    /**
     * Without tags, or when the strip is not to be shown, it is hidden. An "all" label leads the
     * tags unless the clip has none (isFirstSubType); it is selected when no tag is.
     */
    void showTags(List<ClipMeta.Tag> tags, int screenWidth, boolean isFirstSubType, boolean visible, String selectedTag) {
        // Old labels go first, even when the strip is then hidden, so no stale tag stays behind.
        root.removeAllViews();
        if (tags == null || tags.isEmpty() || !visible) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        if (!isFirstSubType) {
            addLabel(layout.getResources().getString(R.string.sub_column_all), StringUtils.isBlank(selectedTag));
        }
        for (ClipMeta.Tag tag : tags) {
            // A tag is matched by its id while the label shows its name, so two tags that share a
            // name are still selected apart.
            addLabel(tag.getName(), StringUtils.equals(tag.getId(), selectedTag));
        }
        // UNSPECIFIED sets no width limit, so the measured width is the sum of the labels' natural
        // widths; for example, 1300 px of labels on a 1080 px screen shows the arrow, while 900 px
        // hides it.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        rightImg.setVisibility(root.getMeasuredWidth() > screenWidth ? View.VISIBLE : View.GONE);
    }

    private void addLabel(String name, boolean selected) {
        TextView label = new TextView(inflater.getContext());
        label.setText(name);
        label.setGravity(Gravity.CENTER);
        // Twelve density-independent pixels on each side; at density 3.0 that is 36 px left and
        // right, and the cast drops any fraction.
        int padding = (int) (12 * layout.getResources().getDisplayMetrics().density);
        label.setPadding(padding, 0, padding, 0);
        label.setSelected(selected);
        label.setTextColor(layout.getResources().getColor(selected ? R.color.sub_column_select : R.color.sub_column_normal));
        root.addView(label, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
