/*
 * Formats an article as its title followed by its link and passes that text, with the article id
 * and a target name, to ShareSNSManager. It then calls the back callback at once. The constructor
 * keeps only the activity, the article and the callback; the other arguments are dropped.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.community.ShareArticleInfo;

/**
 * Shares an article to a social network through ShareSNSManager: its title with its link.
 */
public class ShareHelper {

    /** Told when the user is back from the share. */
    public interface BackActivityCallback {
        void onBackActivityDo();
    }

    final Activity activity;
    final ShareArticleInfo item;
    final BackActivityCallback backCallback;

    public ShareHelper(Activity activity, ZhiyueApplication application, ShareArticleInfo item, int from,
            BackActivityCallback backCallback, Object extra, int type, Object tag) {
        this.activity = activity;
        this.item = item;
        this.backCallback = backCallback;
    }

    /** To WeChat: the moments (timeline) or a friend. */
    public void shareToWX(boolean timeline) {
        // Timeline and friend differ only in the target string handed on.
        share(timeline ? "weixin_timeline" : "weixin");
    }

    public void shareToQQ() {
        share("qq");
    }

    public void shareToWeibo() {
        share("weibo");
    }

    private void share(String target) {
        // With a url, title "T" and url "u" give "T u". Without a url only the title is sent.
        String text = item.getUrl() != null ? item.getTitle() + " " + item.getUrl() : item.getTitle();
        ShareSNSManager.getInstance().share(activity, new ShareItem(item.getArticleId(), target), text);
        if (backCallback != null) {
            backCallback.onBackActivityDo();
        }
    }
}
