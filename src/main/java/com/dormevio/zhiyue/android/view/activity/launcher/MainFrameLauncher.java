/*
 * Chooses and starts the app's main screen, and carries a description of its home entry, a
 * MainHost, between activities. buildHomeEntry derives that entry from the app's column list and
 * settings. launchFromPush either sends the user to region selection or hands the entry to
 * launchByAppType, which picks the main frame, a menu screen, the fixed-navigation screen or the
 * app square from the app type and homepage type. The entry travels as an encoded string under the
 * MAIN_META key, written by the intent builders and by saveMainMeta. restoreMainMeta reads it back
 * and builds a fresh entry when the string is absent or cannot be parsed.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSettings;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;
import com.dormevio.zhiyue.android.api.codec.exception.DecodeException;
import com.dormevio.zhiyue.android.api.codec.exception.EncodeException;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.main.MainPages;
import com.dormevio.zhiyue.android.view.activity.region.RegionGuideActivity;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;
import com.dormevio.zhiyue.android.view.navigation.GridMenuActivity;
import com.dormevio.zhiyue.android.view.navigation.SplitMenuWithHeadLineActivity;
import com.dormevio.zhiyue.android.view.navigation.VerticalMenuActivity;

/**
 * 主页面跳转器
 *
 */
public class MainFrameLauncher {

    // 主页面普通启动协议

    public static void startMainFrame(Context context, MainHost mainHost) {
        Intent i = createMainFrameIntent(context, mainHost, true);
        context.startActivity(i);
    }

    /**
     * Differs from startMainFrame only in the animPushToRight argument it passes down to
     * createClassIntent.
     */
    public static void startMainFrameAlternate(Context context, MainHost mainHost) {
        Intent i = createMainFrameIntent(context, mainHost, false);
        context.startActivity(i);
    }

    /**
     * Sets the merge-sub flag on the given MainHost object itself before encoding, so the caller's
     * object keeps that value after the launch.
     */
    public static void startMainFrameWithFlag(Context context, MainHost mainHost, boolean isMergeSub) {
        Intent i = createMainFrameIntentWithFlag(context, mainHost, false, isMergeSub);
        context.startActivity(i);
    }

    /**
     * Returns the first clip whose column type is neither 38 nor 7, or null when every clip has
     * one of those types. For column types [7, 38, 5], it returns the third clip. clips must be
     * non-null.
     */
    private static ClipMeta findFirstNonSpecialClip(ClipMetaList clips) {
        ClipMeta clip = null;
        for (int i = 0, n = clips.size(); i < n; i++) {
            ClipMeta tmp = clips.get(i);
            int tmpColChannelId = tmp.getColumnType();
            if (tmpColChannelId != 38 &&
                    tmpColChannelId != 7) {
                clip = tmp;
                break;
            }
        }

        return clip;
    }

    /**
     * Every branch creates a MainHost; the draft, push and preview are attached at the end,
     * whichever branch ran.
     */
    private static MainHost buildHomeEntry(ZhiyueApplication app, PushVO push, String preview, String draft) {
        MainHost homeModel = null;
        ClipMetaList clip_model = app.getZhiyueModel().getAppClips();
        // With no columns at all, the default entry uses the app's own card type, whereas the case
        // below, where all clips are special, forces card type 1.
        if (clip_model == null || clip_model.size() == 0) {
            homeModel = new MainHost("1001", app.getHomeTitle(), app.getHomePageType(), app.getCardType(), true, false, null, null);
        } else {
            ClipMeta clip = findFirstNonSpecialClip(clip_model);
            if (clip == null) {
                // 没有普通栏目时使用默认首页
                homeModel = new MainHost("1001", app.getHomeTitle(), app.getHomePageType(), 1, true, false, null, null);
            } else {
                int channelId = clip.getColumnType();
                int img_type = app.getAppType();
                // The clip itself becomes the home entry when the app type is 0 or 2 with homepage
                // type 2, or when the clip's column type is 0. Otherwise the default id and home
                // title are used, together with the clip's tags, params, sub and lbs, but no tag
                // is set.
                if (((img_type == 0 ||
                        img_type == 2) &&
                        app.getHomepageType() == 2) || channelId == 0) {
                    MainPages.PageType ept = app.getHomePageType();
                    int ftype;
                    // A clip whose id is "1001" in any letter case keeps the app's home page type
                    // with card type 1. Any other clip becomes a CLIP_FEED page, whose card type
                    // CardLink derives from the clip template and the app's card type.
                    if ("1001".equalsIgnoreCase(clip.getId())) {
                        ftype = 1;
                    } else {
                        ept = MainPages.PageType.CLIP_FEED;
                        ftype = CardLink.getType(clip.getTemplate(), app.getCardType());
                    }

                    homeModel = new MainHost(clip.getId(), clip.getName(), ept, ftype, true, false, clip.getTags(), clip.getParams());
                    homeModel.setSub(clip.getSub());
                    homeModel.setLbs(clip.isLbs());
                    homeModel.setTag(clip.getFirstTag());
                } else {
                    homeModel = new MainHost("1001", app.getHomeTitle(), app.getHomePageType(), 1, true, false, clip.getTags(), clip.getParams());
                    homeModel.setSub(clip.getSub());
                    homeModel.setLbs(clip.isLbs());
                }
            }
        }
        homeModel.setDraft(draft);
        homeModel.setPushVO(push);
        homeModel.setPreview(preview);

        return homeModel;
    }

    // push点击事件的启动协议处理
    public static void launchFromPush(Context context, ZhiyueApplication app, PushVO push, String preview, String draft, Uri uri) {
        // The push, preview and draft are attached to the entry here, while uri is passed on and
        // used only for the fixed-navigation screen.
        MainHost mainHost = buildHomeEntry(app, push, preview, draft);
        if (mainHost != null && app.getAppSettings().getRegionMode() == 3 && (app.getZhiyueModel().getUser() == null
                || app.getZhiyueModel().getUser().getRegion() == null)) {
            // A member of a region app picks the region first.
            RegionGuideActivity.start(context, mainHost);
        } else if (mainHost != null) {
            launchByAppType(context, app, mainHost, uri);
        } else {
            ToastUtils.showToast(context, "缺少栏目数据，无法启动");
        }
    }

    public static void launchByAppType(Context context, ZhiyueApplication app, MainHost mainHost, Uri uri) {
        // App types 0 and 2 branch on the homepage type: 0 marks the entry as headline and opens
        // the main frame, 1 opens the menu chosen by the app's menu type, and 2 opens the
        // fixed-navigation screen with uri. Any other homepage type opens nothing. App type 4
        // opens the app square without the entry, and other app types start nothing.
        switch (app.getAppType()) {
            case 0:
            case 2:
                switch (app.getHomepageType()) {
                    case 0:
                        mainHost.setHeadLine(true);
                        startMainFrame(context, mainHost);
                        break;
                    case 1:
                        // createMenuIntent returns null for an unknown menu type, in which case
                        // nothing is started.
                        Intent menuIntent = createMenuIntent(context, mainHost, app.getMenuType());
                        if (menuIntent != null) {
                            context.startActivity(menuIntent);
                        }
                        break;
                    case 2:
                        context.startActivity(createFixNavIntent(context, mainHost, uri));
                        break;
                }

                break;

            case 4:
                context.startActivity(new Intent(context, AppSquareActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is written when mainHost is null or encoding throws, so a later restoreMainMeta
     * given this bundle finds no MAIN_META and rebuilds the default entry. savedInstanceState must
     * be non-null whenever mainHost is.
     */
    public static void saveMainMeta(MainHost mainHost, Bundle savedInstanceState) {
        if (mainHost != null) {
            try {
                savedInstanceState.putString("MAIN_META", UrlEncoder.encode(mainHost));
            } catch (EncodeException e) {
            }
        }
    }

    public static MainHost restoreMainMeta(Activity activity, Bundle savedInstanceState, ZhiyueApplication app) {
        MainHost mainHost = null;

        String mainMetaJson = null;
        // A non-null saved state wins even when it holds no MAIN_META; the launch intent's extra
        // is read only when there is no saved state.
        if (savedInstanceState != null) {
            mainMetaJson = savedInstanceState.getString("MAIN_META");
        } else {
            mainMetaJson = activity.getIntent().getStringExtra("MAIN_META");
        }

        if (mainMetaJson != null) {
            try {
                mainHost = JsonUtils.parse(JsonSettings.getDefault(), mainMetaJson, MainHost.class);
            } catch (DecodeException e) {
                e.printStackTrace();
            }
        }

        // Missing or unparsable data rebuilds the home entry from the app state, without push,
        // preview or draft.
        if (mainHost == null) {
            mainHost = buildHomeEntry(app, null, null, null);
        }
        return mainHost;
    }


    /**
     * Fixed Menu
     */
    private static Intent createFixNavIntent(Context context,
                                             MainHost mainHost,
                                             Uri intent_data) {
        Intent i = createClassIntent(FixNavActivity.class, context, mainHost, true);
        // The SPLASH_INTENT_DATA extra is added only when a uri is given.
        if (i != null && intent_data != null)
            i.putExtra("SPLASH_INTENT_DATA", intent_data);

        return i;
    }

    /**
     * Grid, vertical or head line menu
     */
    private static Intent createMenuIntent(Context context,
                                           MainHost mainHost,
                                           int menuType) {
        Intent i = null;
        // Menu type 1 selects the vertical menu, 2 the split menu with headline and 0 the grid;
        // any other value returns null.
        switch (menuType) {
            case 1:
                i = createClassIntent(VerticalMenuActivity.class, context, mainHost, true);
                break;

            case 2:
                i = createClassIntent(SplitMenuWithHeadLineActivity.class, context, mainHost, true);
                break;
            case 0:
                i = createClassIntent(GridMenuActivity.class, context, mainHost, true);
                break;

            default:
                // No launch action
        }

        return i;
    }


    /**
     * Create intent to launch target Activity.
     */
    private static Intent createClassIntent(Class activityCls,
                                            Context context,
                                            MainHost mainHost,
                                            boolean animPushToRight) {
        // If encoding throws, the intent is returned without MAIN_META, and a restoreMainMeta on
        // the receiving side then rebuilds the default home entry.
        Intent i = new Intent(context, activityCls);

        try {
            i.putExtra("MAIN_META", UrlEncoder.encode(mainHost));
        } catch (EncodeException e) {
        }

        return i;
    }

    // Start main frame.
    private static Intent createMainFrameIntent(Context context, MainHost mainHost, boolean animPushToRight) {
        return createClassIntent(MainFrameActivity.class, context, mainHost, animPushToRight);
    }

    private static Intent createMainFrameIntentWithFlag(Context context, MainHost mainHost, boolean animPushToRight, boolean isMergeSub) {
        return createClassIntentWithFlag(MainFrameActivity.class, context, mainHost, animPushToRight, isMergeSub);
    }

    private static Intent createClassIntentWithFlag(Class activityCls,
                                            Context context,
                                            MainHost mainHost,
                                            boolean animPushToRight,
                                            boolean isMergeSub) {
        Intent i = new Intent(context, activityCls);

        try {
            // mainHost must be non-null here; the flag is set before encoding so that it becomes
            // part of the MAIN_META string.
            mainHost.setMergeSub(isMergeSub);

            i.putExtra("MAIN_META", UrlEncoder.encode(mainHost));
        } catch (EncodeException e) {
        }

        return i;
    }

}
