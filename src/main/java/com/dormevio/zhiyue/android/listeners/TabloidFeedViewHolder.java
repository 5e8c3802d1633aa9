/*
 * Holds the views of a tabloid feed row and fills them from a feed entry: title, participant count
 * text, icon, and an avatar strip. A click listener on the row opens the entry's list. Each bind
 * replaces the click listener and the avatar views, so a recycled row shows only the current
 * entry.
 */
package com.dormevio.zhiyue.android.listeners;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageDisplayHelper;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.widget.JoinUsersAvatarLayout;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class TabloidFeedViewHolder extends ViewHolderAdapter.ViewHolder {

    RoundImageView portrait;
    TextView title;
    LinearLayout portraitsLayout;
    JoinUsersAvatarLayout avatarLayout;
    TextView countText;
    int density;
    private View view;

    public TabloidFeedViewHolder(View view) {
        this.portrait = (RoundImageView) view.findViewById(R.id.riv_isnd_portrait);
        this.title = (TextView) view.findViewById(R.id.tv_isnd_title);
        this.portraitsLayout = (LinearLayout) view.findViewById(R.id.fl_isnd_portraits);
        this.avatarLayout = (JoinUsersAvatarLayout) view.findViewById(R.id.root_avatar);
        this.countText = (TextView) view.findViewById(R.id.tv_isnd_count);
        // The density is truncated to an int, so a scale of 2.75 becomes 2.
        this.density = (int) view.getResources().getDisplayMetrics().density;
        this.view = view;
    }

    public void bind(Context context, final TabloidFeedBvo feedBvo) {
        if (feedBvo != null) {
            title.setText(feedBvo.getTitle());
            countText.setText(feedBvo.getCount() + "个人已参加");
            ImageDisplayHelper.getInstance().displayIcon(feedBvo.getIcon(), portrait);
            // A new listener is made on every bind, so a tap opens the entry bound last rather
            // than one from an earlier use of the row.
            this.view.setOnClickListener(new TabloidFeedClickListener(this, context, feedBvo));
            // The old avatars are cleared first, so a recycled row never keeps the previous row's.
            avatarLayout.removeAllViews();
            // Avatars are added only when the list is non-empty; the 0 and 5 arguments are passed
            // through as fixed values.
            if (feedBvo.getAvatars() != null && feedBvo.getAvatars().size() > 0) {
                avatarLayout.setAvatars(feedBvo.getAvatars(), 0, 5);
            }
        }
    }
}
