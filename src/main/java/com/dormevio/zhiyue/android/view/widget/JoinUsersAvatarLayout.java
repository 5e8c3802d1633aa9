/*
 * Lays out small round avatar views side by side. setAvatars appends one view for each URL in a
 * window of the list.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.image.ImageDisplayHelper;

import java.util.List;

/**
 * A row of the avatars of the users who joined something.
 */
public class JoinUsersAvatarLayout extends LinearLayout {

    public JoinUsersAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows at most max avatars from the start index on. */
    public void setAvatars(List<String> avatars, int start, int max) {
        // Converts 20 dp to pixels. At density 2 that is 40 px, with an 8 px right margin between
        // avatars.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // The loop stops at the window's end or the list's end. A start past the list shows
        // nothing, and earlier avatars are not removed, so each call adds to the row.
        for (int i = start; i < avatars.size() && i < start + max; i++) {
            RoundImageView avatar = new RoundImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 5;
            avatar.setLayoutParams(params);
            // The default picture is set first, so the view has an image before the helper is
            // asked to display the URL.
            avatar.setImageResource(com.dormevio.zhiyue.android.R.drawable.photo_default);
            ImageDisplayHelper.getInstance().display(avatars.get(i), avatar);
            addView(avatar);
        }
    }
}
