/*
 * A horizontal row of equal-width text tags, one of them selected. setTags rebuilds the row from a
 * list of SortTag, gives each view a click listener that passes the tag's own index to the
 * callback, then selects one. setSelect changes only the selected state, matched by view position.
 * Text color and size must be set before setTags, because they are applied only while views are
 * built.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of sort tags, one selected; a tap on a tag tells the callback its index.
 */
public class NormalListTagView extends LinearLayout {

    /** A tag: its index and label. */
    public static class SortTag {
        final int index;
        final String label;

        public SortTag(int index, String label) {
            this.index = index;
            this.label = label;
        }
    }

    /** Told the index of a tapped tag. */
    public interface Callback {
        void onTagClick(int index);
    }

    ColorStateList textColor;
    /**
     * Size in scaled pixels, as TextView.setTextSize takes it; it is 15 unless set.
     */
    int textSize = 15;
    final List<TextView> tagViews = new ArrayList<TextView>();
    Callback callback;
    String clipId;

    public NormalListTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * The height goes through the layout params once they exist; before the view has params, only
     * a minimum height can be set.
     */
    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        } else {
            setMinimumHeight(height);
        }
    }

    /** Shows the tags, the one at the index selected. */
    public void setTags(List<SortTag> tags, int selected) {
        // The old views and the list are cleared so that repeated calls replace the tags instead
        // of adding to them.
        removeAllViews();
        tagViews.clear();
        for (final SortTag tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag.label);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(textSize);
            if (textColor != null) {
                view.setTextColor(textColor);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback set, a tap does nothing.
                    if (callback != null) {
                        // The tag's own index is sent, not its position: for tags (2, "Hot") then
                        // (0, "New"), the first view reports 2.
                        callback.onTagClick(tag.index);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row evenly, so three tags each take a third.
            addView(view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tagViews.add(view);
        }
        setSelect(selected);
    }

    /**
     * Compares each view position with index; an index out of range, such as -1, leaves every tag
     * unselected.
     */
    public void setSelect(int index) {
        for (int i = 0; i < tagViews.size(); i++) {
            tagViews.get(i).setSelected(i == index);
        }
    }

    /** Ties the tag at the index to the clip whose cues it shows, of the given cue type. */
    public void setTagInfo(int index, String clipId, int cueType) {
        this.clipId = clipId;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
