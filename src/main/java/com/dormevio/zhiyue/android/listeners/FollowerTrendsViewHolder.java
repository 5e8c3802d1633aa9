/*
 * Binds one user-dynamic item to a row: a title with the new-activity count, a fixed portrait
 * image, and a strip of overlapping avatars in a frame layout. The strip is rebuilt on each bind.
 * Added children are cleared, then an icon, up to four avatar images and a positioned count label
 * are laid out. Tapping the row opens the posts list through a fresh click listener.
 */
package com.dormevio.zhiyue.android.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageDisplayHelper;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

public class FollowerTrendsViewHolder extends ViewHolderAdapter.ViewHolder {

    RoundImageView portrait;
    TextView title;
    FrameLayout avatarsLayout;
    int density;
    private View view;

    public FollowerTrendsViewHolder(View view) {
        this.portrait = (RoundImageView) view
                .findViewById(R.id.riv_isnd_portrait);
        this.title = (TextView) view.findViewById(R.id.tv_isnd_title);
        this.avatarsLayout = (FrameLayout) view
                .findViewById(R.id.fl_isnd_portraits);
        // The density scale is truncated to a whole number, so a scale of 2.75 yields 2, and every
        // size below is multiplied by that integer.
        this.density = (int) view.getResources().getDisplayMetrics().density;
        this.view = view;
    }

    public void bind(Context context, final UserDynamic data) {
        if (data != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("您有").append(data.getArticleCount())
                    .append("条来自好友的新动态");
            title.setText(sb);
            ImageDisplayHelper.getInstance().displayResource(
                    R.drawable.home_feed_followertrends_icon, portrait);
            List<String> avatars = data.getAvatars();
            // The listener is attached before the avatar checks, so the row stays tappable even
            // when there are no avatars to draw.
            this.view.setOnClickListener(new FollowerTrendsClickListener(this,
                    context));
            if (avatars == null)
                return;
            int length = avatars.size();
            if (length <= 0)
                return;
            // A reused row drops the icon and avatars of the item it showed before.
            this.avatarsLayout.removeViews(1, this.avatarsLayout.getChildCount() - 1);
            // the followers icon first, then up to four avatars, then the user count
            for (int i = 0; i <= length + 1; i++) {
                // The loop stops at i == 5 or at one past the last avatar, whichever comes first,
                // so at most four avatars are drawn. Example: with two avatars, i = 0 adds the
                // icon, i = 1 and 2 add avatars at 18 and 36 units, and i = 3 places the count at
                // 25 + 36 = 61 units. With seven avatars the count lands at i = 5, at 97 units.
                if (i == 5 || i == length + 1) {
                    // The count label is an existing view of the row, so only its text and layout
                    // params change here, not the frame's child list.
                    TextView count = (TextView) view
                            .findViewById(R.id.tv_isnd_count);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, 20 * density);
                    params.leftMargin = (25 + 18 * (i - 1)) * density;
                    count.setText(data.getUserCount() + "个人");
                    count.setLayoutParams(params);
                    break;
                } else if (i == 0) {
                    ImageView isnd_icon = new ImageView(context);
                    isnd_icon.setLayoutParams(new FrameLayout.LayoutParams(20 * density,
                            20 * density));
                    isnd_icon
                            .setImageResource(R.drawable.home_feed_followers_icon);
                    this.avatarsLayout.addView(isnd_icon);
                } else {
                    RoundImageView avatarImage = new RoundImageView(context);
                    avatarImage.setStrokeColor(Color.WHITE);
                    avatarImage.setStrokeWidth(1);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(20 * density,
                            20 * density);
                    params.leftMargin = (18 * i) * density;
                    avatarImage.setLayoutParams(params);
                    ImageDisplayHelper.getInstance().display(avatars.get(i - 1),
                            avatarImage);
                    this.avatarsLayout.addView(avatarImage);
                }
            }
        }
    }
}
