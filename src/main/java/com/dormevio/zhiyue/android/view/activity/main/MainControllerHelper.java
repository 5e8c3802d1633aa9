/*
 * Bundles the objects a main sub page needs, so one holder is passed around instead of nine
 * arguments. The constructor stores them all, and nothing in this class changes them afterwards.
 * Sub pages use getContext for views, getZhiyueModel for a default adapter, and getRefreshHelper
 * to start and stop the header's refresh indicator around each load.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapConfig;
import com.dormevio.zhiyue.android.view.activity.presenter.ActivityHost;
import com.dormevio.zhiyue.android.view.navigation.SideMenuController;

/**
 * What the main screen's sub pages share: the activity, app, model, inflater, the first request
 * code, the side menu and the header's refresh helper.
 */
public class MainControllerHelper {

    /**
     * The field is public and also readable through getContext; both give the same activity.
     */
    public final Activity context;
    final ZhiyueApplication app;
    final BitmapConfig bitmapConfig;
    final LayoutInflater inflater;
    final ZhiyueModel zhiyueModel;
    final Resources resources;
    /**
     * This class has no getter for the request code, the bitmap config, the inflater or the side
     * menu; code in the same package reads those fields directly.
     */
    final int requestCodeBase;
    final SideMenuController sideMenuHelper;
    final ActivityHost refreshHelper;

    public MainControllerHelper(Activity context, ZhiyueApplication app, BitmapConfig bitmapConfig, LayoutInflater inflater,
            ZhiyueModel zhiyueModel, Resources resources, int requestCodeBase, SideMenuController sideMenuHelper,
            ActivityHost refreshHelper) {
        this.context = context;
        this.app = app;
        this.bitmapConfig = bitmapConfig;
        this.inflater = inflater;
        this.zhiyueModel = zhiyueModel;
        this.resources = resources;
        this.requestCodeBase = requestCodeBase;
        this.sideMenuHelper = sideMenuHelper;
        this.refreshHelper = refreshHelper;
    }

    public Activity getContext() {
        return context;
    }

    public ZhiyueApplication getApp() {
        return app;
    }

    public Resources getResources() {
        return resources;
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    public ActivityHost getRefreshHelper() {
        return refreshHelper;
    }
}
