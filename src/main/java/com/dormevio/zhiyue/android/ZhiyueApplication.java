package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.model.AppClipManager;
import com.dormevio.zhiyue.android.model.UserManager;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.view.activity.main.MainPages;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object named in the manifest: it holds the app's model and the app and home
 * page types that the server's app record gives.
 */
public class ZhiyueApplication extends Application {
    private UserPreferences userPreferences;


    private static ZhiyueApplication instance;

    private ZhiyueModel zhiyueModel;
    private final List<Activity> activities = new ArrayList<>();

    public static ZhiyueApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        zhiyueModel = new ZhiyueModel(this, getAppId());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The model, under each of the names the screens call it by. */
    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    public ZhiyueModel getModel() {
        return zhiyueModel;
    }

    public ZhiyueModel getAppModel() {
        return zhiyueModel;
    }

    public UserPreferences getUserPreferences() {
        if (userPreferences == null) {
            userPreferences = new UserPreferences(this);
        }
        return userPreferences;
    }

    public UserManager getUserManager() {
        return zhiyueModel.getUserManager();
    }

    public AppClipManager getClipManager() {
        return zhiyueModel.getAppClipManager();
    }

    /** The resources whose display metrics size the screens. */
    public Resources getDisplayConfig() {
        return getResources();
    }

    public String getAppId() {
        return getString(R.string.app_id);
    }

    private AppResource appResource() {
        AppResource resource = zhiyueModel.getAppResource();
        return resource != null ? resource : new AppResource();
    }

    public int getAppType() {
        return appResource().getAppType();
    }

    public int getHomepageType() {
        return appResource().getHomepageType();
    }

    public int getMenuType() {
        return appResource().getMenuType();
    }

    public String getHomeTitle() {
        String name = appResource().getName();
        return name != null ? name : getString(R.string.app_name);
    }

    /** The page type of the app's own home page: a headline page for homepage type 0. */
    public MainPages.PageType getHomePageType() {
        return getHomepageType() == 0 ? MainPages.PageType.HEADLINE : MainPages.PageType.CLIP_FEED;
    }

    /** Navigation style 2 is the district footer. */
    public int getNavStyle() {
        return appResource().getNavStyle();
    }

    public int getSkinType() {
        return appResource().getSkinType();
    }

    public int getCardType() {
        return 1;
    }

    /** Closes every open screen. */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
