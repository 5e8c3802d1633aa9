/*
 * Builds a fresh, fixed list of share channels on each call, reading the names from the activity's
 * string resources. The order here is the order in which the grid shows them.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways the app shares: WeChat friends and moments, QQ, Weibo, and any other app.
 */
public class ShareChannelLoader {

    final Activity activity;

    public ShareChannelLoader(Activity activity) {
        this.activity = activity;
    }

    public List<ShareChannel> loadChannels() {
        List<ShareChannel> channels = new ArrayList<ShareChannel>();
        // The first two channels carry the same package and icon, so the send intent alone does
        // not tell them apart.
        channels.add(new ShareChannel(activity.getString(R.string.share_channel_wechat), R.drawable.nav_grid_chatting, "com.tencent.mm"));
        channels.add(new ShareChannel(activity.getString(R.string.share_channel_moments), R.drawable.nav_grid_chatting, "com.tencent.mm"));
        channels.add(new ShareChannel(activity.getString(R.string.share_channel_qq), R.drawable.nav_grid_chatting, "com.tencent.mobileqq"));
        channels.add(new ShareChannel(activity.getString(R.string.share_channel_weibo), R.drawable.nav_grid_chatting, "com.sina.weibo"));
        // The last channel has no package, so the chooser offers every app that accepts plain
        // text. It is the only channel with a different icon.
        channels.add(new ShareChannel(activity.getString(R.string.share_channel_more), R.drawable.nav_grid_home, null));
        return channels;
    }
}
