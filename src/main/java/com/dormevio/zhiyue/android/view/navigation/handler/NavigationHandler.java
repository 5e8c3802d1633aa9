package com.dormevio.zhiyue.android.view.navigation.handler;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.navigation.NavigationCallback;

/**
 * Navigation from a main screen: keeps the request codes the screens it opens answer under and
 * the clip currently selected in the menu.
 */
public class NavigationHandler {

    final Activity activity;
    final NavigationCallback callback;
    final int requestCodeChatting;
    final int requestCodeTougao;
    final int requestCodePublish;
    final int requestCodeSideMenu;
    final int requestCodeLogin;
    final int requestCodeVip;
    final int requestCodeOrderEdit;
    final int requestCodeExtra;
    String selectedClipId;

    public NavigationHandler(Activity activity, NavigationCallback callback, int requestCodeChatting, int requestCodeTougao,
            int requestCodePublish, int requestCodeSideMenu, int requestCodeLogin, int requestCodeVip, int requestCodeOrderEdit,
            int requestCodeExtra) {
        this.activity = activity;
        this.callback = callback;
        this.requestCodeChatting = requestCodeChatting;
        this.requestCodeTougao = requestCodeTougao;
        this.requestCodePublish = requestCodePublish;
        this.requestCodeSideMenu = requestCodeSideMenu;
        this.requestCodeLogin = requestCodeLogin;
        this.requestCodeVip = requestCodeVip;
        this.requestCodeOrderEdit = requestCodeOrderEdit;
        this.requestCodeExtra = requestCodeExtra;
    }

    /** Marks the clip the screen shows, so the menu highlights it. */
    public void selectClip(String clipId) {
        selectedClipId = clipId;
    }

    public String getSelectedClipId() {
        return selectedClipId;
    }
}
