/*
 * Gives the menu's click handling one named opener per entry kind. Most of them hand straight on
 * to a NavigationHandler method, such as openClip, openPost, openOrders, openNearby or
 * selectRegion.
 */
package com.dormevio.zhiyue.android.view.navigation.handler;

import android.app.Activity;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatOpener;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.main.ClipLauncher;

/**
 * Opens clips through a clip launcher, as the navigation does.
 */
public class ClipNavigator extends NavigationHandler {

    /** Opens the clip, as openClip. */
    public void open(ClipMeta clip, boolean sameStyle) {
        openClip(clip, sameStyle);
    }

    /** The menu's openers by column type: each hands on to what the navigation opens. */
    public void openHome(ClipMeta clip, boolean sameStyle) {
        openClip(clip, sameStyle);
    }

    public void openFavorites(ClipMeta clip, boolean sameStyle) {
        openClip(clip, sameStyle);
    }

    /** Opens the discuss clip, refreshed when there are new contributions. */
    public void openDiscuss(ClipMeta clip, boolean hasNewContribution) {
        // Differs from openClip only in passing hasNewContribution where openClip passes false,
        // and in fixing sameStyle to true.
        launcher.launch(clip.getColumnType(), clip.getName(), ClipLauncher.DataType.CLIP, clip.getId(),
                clip.getFirstTag(), null, clip.getSub(), hasNewContribution, false, true, clip.getTags(), true,
                clip.getParams());
    }

    public void openChat(String userId) {
        ChatOpener.openChat(activity, userId);
    }

    public void openPostNew() {
        openPost();
    }

    public void openOrder() {
        openOrders();
    }

    public void openSpecial(String itemId, String name) {
        openNearby(itemId, name);
    }

    /** Opens the member centre, for the given region if any. */
    public void openPersonal(String regionId) {
        // A null regionId opens the plain member page; otherwise the id is appended to the page's
        // address.
        selectRegion(regionId);
    }

    public void openColumnPage(ClipMeta clip) {
        // Always keeps the caller's style.
        openClip(clip, true);
    }

    /** Opens the address in the in-app browser. */
    public void openUrl(String url, int requestCode, int resultCode) {
        // The page opens with an empty title.
        InternalBrowserLauncher.openUrl(activity, url, "");
    }

    public ClipNavigator(Activity activity, ClipLauncher launcher) {
        super(activity, launcher);
    }
}
