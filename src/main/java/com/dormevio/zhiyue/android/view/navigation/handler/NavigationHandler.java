/*
 * Base of the navigation openers: it holds the activity, a ClipLauncher and the request codes.
 * Each open method either calls the launcher with a clip's fields or starts one screen directly.
 * Methods that start a screen for a result pick their code from requestCodes by index, so they
 * depend on the caller passing codes in the order the eight-code constructor uses. The selected
 * clip id is kept here only for menus to read back.
 */
package com.dormevio.zhiyue.android.view.navigation.handler;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.ShortcutHandler;
import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.launcher.QrScanLauncher;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.WebPageLauncher;
import com.dormevio.zhiyue.android.view.activity.main.ClipLauncher;
import com.dormevio.zhiyue.android.view.navigation.NavigationCallback;
import com.dormevio.zhiyue.android.view.navigation.layout.NavigationLauncher;
import com.dormevio.zhiyue.android.view.activity.order.OrderListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Opens what a navigation entry points at; requestCodes are the codes of the screens it opens
 * for a result, in the caller's order.
 */
public class NavigationHandler {

    /** No position to open an article at: it opens at its top. */
    public static final int DEFAULT_POSITION = -1;

    protected final Activity activity;
    protected final ClipLauncher launcher;
    /**
     * Read by index: 2 is used for publish, 4 for login, and the last one for sharing. With the
     * eight-code constructor, these are the publish, login and extra codes.
     */
    protected final int[] requestCodes;
    /**
     * Set only by the eight-code constructor; it stays null with the other constructor.
     */
    NavigationCallback callback;
    /**
     * Null until selectClip is called.
     */
    String selectedClipId;

    public NavigationHandler(Activity activity, ClipLauncher launcher, int... requestCodes) {
        this.activity = activity;
        this.launcher = launcher;
        this.requestCodes = requestCodes;
    }

    /**
     * For a main screen: the request codes its chat, post, publish, side menu, login, VIP, order
     * and extra screens answer under, in that order.
     */
    public NavigationHandler(Activity activity, NavigationCallback callback, int requestCodeChatting, int requestCodeTougao,
            int requestCodePublish, int requestCodeSideMenu, int requestCodeLogin, int requestCodeVip, int requestCodeOrderEdit,
            int requestCodeExtra) {
        // The codes are passed on in the documented order, which fixes the indexes that other
        // methods read.
        this(activity, new NavigationLauncher(activity), requestCodeChatting, requestCodeTougao, requestCodePublish,
                requestCodeSideMenu, requestCodeLogin, requestCodeVip, requestCodeOrderEdit, requestCodeExtra);
        this.callback = callback;
    }

    /** The clip the menu shows as current. */
    public void selectClip(String clipId) {
        selectedClipId = clipId;
    }

    public String getSelectedClipId() {
        return selectedClipId;
    }

    /** Opens the clip's main frame; sameStyle keeps the caller's style. */
    public void openClip(ClipMeta clip, boolean sameStyle) {
        launcher.launch(clip.getColumnType(), clip.getName(), ClipLauncher.DataType.CLIP, clip.getId(),
                clip.getFirstTag(), null, clip.getSub(), false, false, sameStyle, clip.getTags(), true,
                clip.getParams());
    }

    /** Opens the nearby (service provider) list of a clip item, titled with its name. */
    public void openNearby(String itemId, String name) {
        // The item id is launched as CLIP data with no tags, sub 0 and sameStyle true; the name
        // becomes the title.
        launcher.launch(19, name, ClipLauncher.DataType.CLIP, itemId, null, null, 0, false, false, true, null,
                false, null);
    }

    /** Opens the member's orders. */
    public void openOrders() {
        OrderPlacedListActivity.start(activity, "1", 0);
    }

    /** Opens the contribution (tougao) form; it answers under the tougao code. */
    public void openContribution() {
        TougaoActivity.start(activity, null, null);
    }

    /** Opens the publish screen on a new post; it answers under the publish code. */
    public void openPublish() {
        // Needs at least three request codes; with fewer, the index throws
        // ArrayIndexOutOfBoundsException.
        PublishActivity.start(activity, requestCodes[2]);
    }

    /** Opens the login; it answers under the login code. */
    public void gotoLogin() {
        // Needs at least five request codes for index 4; with fewer, it throws
        // ArrayIndexOutOfBoundsException.
        VipLoginActivity.start(activity, requestCodes[4]);
    }

    /** Opens the member centre (VIP page), for the given region if any. */
    public void selectRegion(String regionId) {
        String url = getVipPageUrl();
        // The region is appended as a query parameter, so for region 12 the address becomes the
        // member page address followed by &regionId=12. The page opens with an empty title.
        WebPageLauncher.openWebPage(activity, "", regionId == null ? url : url + "&regionId=" + regionId);
    }

    /** The member centre page of this app on the app's server. */
    public String getVipPageUrl() {
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        // The address is the server URL with vip?appId= and the app id appended, with nothing
        // inserted between them: server address S and app id A give Svip?appId=A.
        return app.getAppSettings().getServerUrl() + "vip?appId=" + app.getAppId();
    }

    public String getVipUrl() {
        return getVipPageUrl();
    }

    /** Opens the shop: the member's shop items, where "new" opens one. */
    public void openShop() {
        OrderListActivity.start(activity);
    }

    /** Opens a new post; it answers under the tougao code. */
    public void openPost() {
        openContribution();
    }

    /** Opens the QR scanner for a scan clip, titled with its name. */
    public void openQrScan(String url, String clipId, String name) {
        QrScanLauncher.openQrScan(activity, url, name);
    }

    /** Opens a plugin clip's page in the in-app browser, titled with its name. */
    public void openPlugin(String url, String clipId, String name, String template) {
        InternalBrowserLauncher.openUrl(activity, url, name);
    }

    public void openSearch() {
        SquareSearchActivity.start(activity);
    }

    /** Shares the app through the system's share sheet. */
    public void shareApp(Object shareInfo) {
        // Uses the last request code; an empty code array makes this index -1 and throws.
        new ShortcutHandler(activity, requestCodes[requestCodes.length - 1]).shareApp();
    }
}
