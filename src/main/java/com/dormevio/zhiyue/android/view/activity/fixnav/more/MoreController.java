/*
 * Turns row actions of the list into navigation. Most methods pass a clip to the navigator's
 * openClip. Two scan the app model for the first clip of a given column type, and others open a
 * server web page, the in-app browser or an Activity. Several package methods only forward their
 * arguments to another method under a second name. The row listeners reach this controller through
 * the actions field of the Host adapter they hold.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.ShortcutHandler;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.launcher.WebPageLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;

/**
 * What the rows of the "more" list open, handed on to the navigator; Host is the list the rows'
 * listeners read it from.
 */
public class MoreController {

    /** The "more" list: its screen, the member, the region row's region and the selected clip. */
    public abstract static class Host extends BaseAdapter {

        /**
         * The constructor sets only activity, user and actions. region and selected stay null
         * until the subclass fills them.
         */
        final Activity activity;
        User user;
        PortalRegion region;
        ClipMeta selected;
        final MoreController actions;

        Host(Activity activity, User user, MoreController actions) {
            this.activity = activity;
            this.user = user;
            this.actions = actions;
        }
    }

    final Activity activity;
    final NavigationHandler navigator;
    final ShortcutHandler shortcutHandler;

    public MoreController(Activity activity, NavigationHandler navigator, ShortcutHandler shortcutHandler) {
        this.activity = activity;
        this.navigator = navigator;
        this.shortcutHandler = shortcutHandler;
    }

    /** Share-app row: offers the app to share. */
    void bind(ClipMeta selected) {
        shortcutHandler.shareApp();
    }

    /** Favorites (like) row: opens the clip's main frame. */
    void bindClip(ClipMeta clip, boolean sameStyle) {
        navigator.openClip(clip, sameStyle);
    }

    /** Community row: opens the community clip's main frame. */
    void deleteClip(ClipMeta clip, boolean sameStyle) {
        navigator.openClip(clip, sameStyle);
    }

    /** Chatting row: opens the app's chatting (neighbours) clip. */
    void clear(ClipMeta clip) {
        // Scans the app clips in order and opens the first one with column type 6, with sameStyle
        // true. If there is none, nothing opens and the clip argument plays no part.
        for (ClipMeta chatting : ((ZhiyueApplication) activity.getApplication()).getAppModel().getAppClips()) {
            if (chatting.getColumnType() == 6) {
                navigator.openClip(chatting, true);
                return;
            }
        }
    }

    /** Plugin and private rows: opens the clip's main frame. */
    void openMetaDetail(ClipMeta meta, boolean sameStyle) {
        navigator.openClip(meta, sameStyle);
    }

    /** Web plugin row: opens the plugin's page in the in-app browser, titled with its name. */
    void enterMeta(String url, String id, String name, String template) {
        // The name becomes the title, and url and id are passed to the launcher together with
        // fixed boolean flags.
        InternalBrowserLauncher.openBrowserFull(activity, name, url, false, true, null, id, true, false);
    }

    /** Clip and article rows: opens the clip's main frame. */
    void openClip(ClipMeta clip, boolean sameStyle) {
        navigator.openClip(clip, sameStyle);
    }

    /** The "more" screen's names for the tab page's actions. */
    void removeClip(ClipMeta clip, boolean sameStyle) {
        // Forwards to deleteClip, which opens the clip in the same way as openClip.
        deleteClip(clip, sameStyle);
    }

    void openMeta(ClipMeta meta, boolean sameStyle) {
        openMetaDetail(meta, sameStyle);
    }

    void openTemplate(String url, String id, String name, String template) {
        enterMeta(url, id, name, template);
    }

    void openUrl(String url, int bindCode, int loginCode) {
        openPage(url, bindCode, loginCode);
    }

    void login() {
        navigator.gotoLogin();
    }

    /** The member's own page. */
    void openUserCenter(String userId) {
        // The page address comes from the navigator's VIP page URL, and the title is empty.
        WebPageLauncher.openWebPage(activity, "", navigator.getVipPageUrl());
    }

    void openMessages() {
        // Starts the message center with 0 as its argument.
        VipMessageCenterActivity.start(activity, 0);
    }

    /** The app's like (favorites) clip, as its row opens it. */
    void openFavorites() {
        // The same scan as clear, but for column type 3. If no clip matches, nothing happens.
        for (ClipMeta like : ((ZhiyueApplication) activity.getApplication()).getAppModel().getAppClips()) {
            if (like.getColumnType() == 3) {
                navigator.openClip(like, true);
                return;
            }
        }
    }

    /** The feedback, history and item pages are the server's web pages. */
    void openFeedback() {
        WebPageLauncher.openWebPage(activity, "", serverPage("feedback"));
    }

    void openHistory() {
        WebPageLauncher.openWebPage(activity, "", serverPage("history"));
    }

    void openItem(String itemId, String name) {
        // The title is the given name and the path is items/ followed by the id, as built by
        // serverPage.
        WebPageLauncher.openWebPage(activity, name, serverPage("items/" + itemId));
    }

    private String serverPage(String path) {
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        // The path follows the server URL with no separator added, so the base has to end in one.
        // For example, history gives the base, then history?appId= and then the app id.
        return app.getAppSettings().getServerUrl() + path + "?appId=" + app.getAppId();
    }

    void openSettings() {
        // SettingActivity is not imported, so it resolves from this package.
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    /** Opens an entry's page in the in-app browser, titled with its name. */
    void openMeta(String url, String id, String name) {
        // This overload takes three strings and opens the browser. The two-argument openMeta
        // forwards a clip to openMetaDetail instead.
        InternalBrowserLauncher.openUrl(activity, url, name);
    }

    /**
     * Member page row: an anonymous member logs in first (answer under loginCode), one without a
     * phone binds it first (bindCode); the screen's results then open the page.
     */
    void openPage(String url, int bindCode, int loginCode) {
        // The user is read fresh from the app model on each call, not from Host.user, so a login
        // that finished after the list was built is seen here.
        User user = ((ZhiyueApplication) activity.getApplication()).getAppModel().getUser();
        if (user == null || user.isAnonymous()) {
            VipLoginActivity.start(activity, loginCode);
        } else if (TextUtils.isEmpty(user.getPhone())) {
            // The bind result comes back under bindCode, and "bind" is passed as the mode
            // argument.
            VipBindPhoneActivity.startForResult(activity, bindCode, "", "bind");
        } else {
            WebPageLauncher.openWebPage(activity, "", url);
        }
    }
}
