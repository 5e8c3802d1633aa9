/*
 * Sets the process up once at start. onCreate records the instance in both static fields, reads
 * the app id from the settings and builds the one ZhiyueModel the rest of the app shares. It then
 * registers the push receiver and starts tracking screens through lifecycle callbacks. Most
 * getters are aliases that hand out that same model, or that read a field of the server's app
 * record through appResource; appResource falls back to a blank record, so those readers never get
 * null. A few flags (refresh, region changed, login changed, resource loaded) are plain fields
 * that one screen sets and another reads. Saving the user and counting messages run on new
 * threads.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.os.Bundle;
import android.provider.Settings;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.AppClipManager;
import com.dormevio.zhiyue.android.model.AppSettings;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.UserManager;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapConfig;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.view.activity.main.MainPages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application object named in the manifest: it holds the app's model and the app and home
 * page types that the server's app record gives.
 */
public class ZhiyueApplication extends Application {
    /**
     * Null until getUserPreferences first runs, which creates it and returns that same object on
     * later calls.
     */
    private UserPreferences userPreferences;


    /**
     * Set at the start of onCreate. It is null before the system has called onCreate, so every
     * static getter returns null until then.
     */
    public static ZhiyueApplication instance;
    /** The running application, under the name the fixed-navigation screen reads. */
    public static ZhiyueApplication appInstance;

    /**
     * Built once in onCreate from the app id and never replaced; every model alias below returns
     * this same object.
     */
    private ZhiyueModel zhiyueModel;
    /**
     * Read from AppSettings once in onCreate; later changes to the stored id do not reach this
     * field.
     */
    private String appId;
    /**
     * Every screen created and not yet destroyed, in creation order, kept by the lifecycle
     * callbacks. getActivities and exitApp work on copies, so this list may change while a copy is
     * walked.
     */
    private final List<Activity> activities = new ArrayList<>();
    private final DataStatistic dataStatistic = new DataStatistic();
    private boolean appResourceLoaded;
    private boolean needRefresh;

    /**
     * Handed out as is by getSessionCache, so every caller reads and writes the same map.
     */
    private final Map<String, Object> sessionCache = new HashMap<>();
    private Activity mainActivity;
    private boolean mainCreated = false;
    /**
     * Starts false; setRegionChanged both sets and clears it, and pages read it through
     * isRegionChanged.
     */
    private boolean regionChanged = false;
    private final SubAppManager subAppManager = new SubAppManager();
    /**
     * Created on first use by getAppContext with no parent, so it describes the app the process
     * was started as.
     */
    private AppContext appContext;
    private final MessageCountManager messageCountManager = new MessageCountManager();

    public static ZhiyueApplication getInstance() {
        return instance;
    }

    public static ZhiyueApplication getAppLike() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static fields are set before the model is built, so code reached from the
        // ZhiyueModel constructor can already call getInstance.
        instance = this;
        appInstance = this;
        // The id must be known first because the model is built for that id.
        appId = new AppSettings(this).getAppId();
        zhiyueModel = new ZhiyueModel(this, appId);
        // Registers the receiver that incoming push messages are handed to; this runs after the
        // model exists.
        com.push.client.PushClient.register(this, new com.dormevio.zhiyue.android.service.push.PushMessageReceiver());
        // Lifecycle callbacks arrive on the main thread, so activities and resumedActivities are
        // only changed from that thread.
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
                // Each resume adds one and each pause takes one away, so the value is how many
                // screens are in front now.
                resumedActivities++;
            }

            public void onActivityPaused(Activity activity) {
                resumedActivities--;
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

    /** The model's data calls, under the name the topic screens use. */
    public ZhiyueModel getDataService() {
        return getZhiyueModel();
    }

    public ZhiyueModel getModel() {
        return zhiyueModel;
    }

    public ZhiyueModel getAppModel() {
        return zhiyueModel;
    }

    public ZhiyueModel getUserSession() {
        return zhiyueModel;
    }

    /**
     * Read by isDismissAllowed. For example, screen A resumes (count 1) and then pauses (count 0);
     * dialogs may not close until some screen resumes again (count 1).
     */
    private int resumedActivities;

    /** Dialogs may close while one of the app's screens is in front. */
    public boolean isDismissAllowed() {
        // False whenever no screen is between resume and pause, such as while the whole app is in
        // the background.
        return resumedActivities > 0;
    }

    /** The data the sign-up screen uses: its voice-code setting and the user's preferences. */
    public String getVoiceTip() {
        return getVoiceCodeConfig();
    }

    public UserPreferences getPrefs() {
        return getUserPreferences();
    }

    /** The client the requests to the app's server go through. */
    public ZhiyueModel getRequestClient() {
        return zhiyueModel;
    }

    /** The signed-in account (its user and user id), kept by the model. */
    public ZhiyueModel getAccount() {
        return zhiyueModel;
    }

    public UserPreferences getUserPreferences() {
        // The first call creates the preferences; later calls return that same object.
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

    /** The display metrics that size the screens, and the widest image an article shows. */
    public DisplayConfig getDisplayConfig() {
        // A new wrapper on each call around the resources' current metrics, so a changed display
        // shows up on the next call.
        return new DisplayConfig(getResources().getDisplayMetrics());
    }

    /** The screen's size as the pages read it. */
    public static class DisplayConfig {
        final DisplayMetrics metrics;

        DisplayConfig(DisplayMetrics metrics) {
            this.metrics = metrics;
        }

        public DisplayMetrics getDisplayMetrics() {
            return metrics;
        }

        /** Article images are at most the screen's width. */
        public int getMaxArticleImageWidth() {
            // For example, on a screen 1080 pixels wide, articles get images up to 1080 pixels
            // wide.
            return metrics.widthPixels;
        }
    }

    /** The parser of article bodies; abstracts keep 100 characters. */
    public com.dormevio.zhiyue.android.model.transform.HtmlParserImpl getHtmlParserImpl() {
        return new com.dormevio.zhiyue.android.model.transform.HtmlParserImpl(100);
    }

    /** The screens open now, oldest first. */
    public List<Activity> getActivities() {
        // A copy, so callers may keep or change it without touching the tracked list.
        return new ArrayList<>(activities);
    }

    /** The app this run serves, as the settings held it at the start. */
    public String getAppId() {
        return appId;
    }

    private AppResource appResource() {
        // The model may not hold the record yet. A blank AppResource then supplies the class's
        // defaults: cardType 1, clipCountLimit 100, clipPageSize 20, titleOnly true, and zero,
        // false or null for the rest.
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
        // A record with no name falls back to the app_name string resource; this includes the
        // blank record used before one is loaded.
        return name != null ? name : getString(R.string.app_name);
    }

    /** The page type of the app's own home page: a headline page for homepage type 0. */
    public MainPages.PageType getHomePageType() {
        // Without a loaded record, the default type 0 gives HEADLINE; any other value, for example
        // 1 or 2, gives CLIP_FEED.
        return getHomepageType() == 0 ? MainPages.PageType.HEADLINE : MainPages.PageType.CLIP_FEED;
    }

    /** The app's saved settings. */
    public AppSettings getSettings() {
        return getAppSettings();
    }

    public AppSettings getAppSettings() {
        // The settings come from the model. The AppSettings built in onCreate was used only to
        // read the app id and is not kept.
        return zhiyueModel.getSettings();
    }

    /** The app's record from the server, under both names the screens read it by. */
    public AppResource getAppConfig() {
        return appResource();
    }

    public AppResource getConfig() {
        return appResource();
    }

    /** Members may publish from the "more" list. */
    public boolean isVipLoginEnabled() {
        return appResource().isVipLogin();
    }

    public boolean isPublishEnabled() {
        return appResource().isPublishEnabled();
    }

    /** Writes the signed-in user back to the server, off the UI thread. */
    public void saveUser() {
        // The user is read on the calling thread before the worker starts, so the saved user is
        // the one signed in at call time, even if it changes before the save runs.
        final User user = zhiyueModel.getUser();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    zhiyueModel.saveUser(user);
                } catch (IOException e) {
                    // A failed save is only logged; the caller is not told and nothing is retried.
                    LogUtils.e("ZhiyueApplication", "saveUser", e);
                }
            }
        }).start();
    }

    public int getNavStyle() {
        return appResource().getNavStyle();
    }

    /** The nav style, under the name the "more" screen reads it by (2: compact). */
    public int getDisplayMode() {
        return getNavStyle();
    }

    /** The settings, whose main mode is the region mode. */
    public AppSettings getAppProfile() {
        return getAppSettings();
    }

    /** The app's record, under the names its portal and shop flags are read by. */
    public AppResource getPortalSettings() {
        return appResource();
    }

    public AppResource getShopSettings() {
        return appResource();
    }

    /** Whether visitors may use the app without signing in; the app's record says. */
    public boolean isAnonymousAllowed() {
        return appResource().isAnonymousAllowed();
    }

    public int getSkinType() {
        return appResource().getSkinType();
    }

    public int getCardType() {
        return appResource().getCardType();
    }

    /** What this run keeps in memory only; it is dropped when the app exits. */
    public Map<String, Object> getSessionCache() {
        return sessionCache;
    }

    /** The app's name, as the home title shows it. */
    public String getAppName() {
        return getHomeTitle();
    }

    public Resources getAppResources() {
        return getResources();
    }

    /** The card type a clip without a numeric template is drawn with. */
    public int getCardConfig() {
        return getCardType();
    }

    /** Images are decoded no wider than the screen. */
    public BitmapConfig getBitmapConfig() {
        // For example, a screen 720 pixels wide gives a BitmapConfig built with 720.
        return new BitmapConfig(getResources().getDisplayMetrics().widthPixels);
    }

    /** The root main screen, kept while it lives. */
    public void attachActivity(Activity activity) {
        mainActivity = activity;
    }

    public void onMainCreated() {
        mainCreated = true;
    }

    /** Whether this app runs inside the app square, with an app-home button; the app's record says. */
    public boolean isEmbedded() {
        return appResource().isEmbedded();
    }

    public boolean hasAppHome() {
        return isEmbedded();
    }

    /** Whether the main header shows an image rather than the clip's title; the app's record says. */
    public boolean isHeaderImageEnabled() {
        return appResource().isHeaderImageEnabled();
    }

    public boolean isTitleOnly() {
        return appResource().isTitleOnly();
    }

    /** Set when the signed-in user changes, until the main screen has caught up. */
    public boolean isUserChanged() {
        return getUserManager().isUserChanged();
    }

    public void resetUserChanged() {
        getUserManager().resetUserChanged();
    }

    /** Closes every open screen. */
    public void exitApp() {
        // Walks a copy, because each screen is taken out of activities by onActivityDestroyed once
        // the system destroys it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** The image loader the pages show remote pictures with. */
    /** Loads images from their addresses or the app's server. */
    public com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader getBitmapLoader() {
        // A new loader on each call, pointed at whatever server address the settings hold at that
        // moment.
        return new com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader(getAppSettings().getServerUrl());
    }

    public ImageLoader getImageWorker() {
        // Both image getters return the one shared ImageLoader instance.
        return ImageLoader.getInstance();
    }

    public ImageLoader getImageLoader() {
        return getImageWorker();
    }

    /** The manager comment sends hand their drafts to. */
    public com.dormevio.zhiyue.android.service.draft.DraftActionManager getDraftManager() {
        // A new manager on each call, built around the shared model.
        return new com.dormevio.zhiyue.android.service.draft.DraftActionManager(getZhiyueModel());
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    /** How many clips a clip list load asks for, and its page size. */
    public int getClipCountLimit() {
        return appResource().getClipCountLimit();
    }

    public int getClipPageSize() {
        return appResource().getClipPageSize();
    }

    /** Whether the app's record was loaded again since the app started. */
    public boolean isAppResourceLoaded() {
        return appResourceLoaded;
    }

    /**
     * The flag starts false and changes only through this setter.
     */
    public void setAppResourceLoaded(boolean appResourceLoaded) {
        this.appResourceLoaded = appResourceLoaded;
    }

    /** Set when the pages must load their data again, e.g. after the user changed. */
    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /** The context articles are opened in, under both names the pages call it by. */
    public Context getArticleSetting() {
        return this;
    }

    public Context getArticleContext() {
        return this;
    }

    public DataStatistic getDataStatistic() {
        return dataStatistic;
    }

    /** The startup query's parameters: the app's id and its type. */
    public String getStartupParam() {
        return getAppId();
    }

    public String getStartupExtraParam() {
        // For example, app type 2 is sent as the string "2", and it is "0" while no record is
        // loaded.
        return String.valueOf(getAppType());
    }

    /** The unread message counter. */
    public MessageCountManager getMessageCountManager() {
        return messageCountManager;
    }

    /** This device's id: the system's Android id, else one made once and kept in the settings. */
    public String getDeviceIdentifier() {
        // The system's secure ANDROID_ID setting is read first. Blankness is judged by
        // StringUtils.isBlank, and only then is the id stored in the settings used.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isBlank(id)) {
            id = getAppSettings().getDeviceId();
        }
        return id;
    }

    /** This app's own context; its parent is the app hosting it, if any. */
    public AppContext getAppContext() {
        // Created on first call and kept; its null parent is what makes isHosted false for this
        // context.
        if (appContext == null) {
            appContext = new AppContext(zhiyueModel, null);
        }
        return appContext;
    }

    /** Whether this app runs hosted inside another app. */
    public boolean isHosted() {
        return getAppContext().getParent() != null;
    }

    public SubAppManager getSubAppManager() {
        return subAppManager;
    }

    /** Whether a portal sub app is open. */
    public boolean hasSubApp() {
        // True once SubAppManager.open has been called with a non-null id.
        return subAppManager.getAppId() != null;
    }

    public String getSubAppId() {
        return subAppManager.getAppId();
    }

    /** Set when the user has switched region, so pages reload their clips. */
    public void setRegionChanged(boolean regionChanged) {
        this.regionChanged = regionChanged;
    }

    public boolean isRegionChanged() {
        return regionChanged;
    }

    /** Keeps the unread message count up to date: counts the signed-in user's messages off the UI thread. */
    public class MessageCountManager {
        /**
         * volatile because a worker thread writes it and the UI thread reads it through getCount;
         * it stays 0 until the first count finishes.
         */
        private volatile int count;

        /**
         * Each call starts its own thread, so overlapping calls may finish in any order and the
         * last to finish sets the count. getCount returns the old value until then.
         */
        public void update() {
            new Thread() {
                @Override
                public void run() {
                    try {
                        count = zhiyueModel.countMessages();
                    } catch (IOException e) {
                        // On failure the count keeps its previous value.
                        LogUtils.e("MessageCountManager", e);
                    }
                }
            }.start();
        }

        public int getCount() {
            return count;
        }
    }

    private boolean loginChanged;
    private LoginObserver loginObserver;
    /**
     * A random UUID made once per application object, so every request in one run of the process
     * carries the same token, and a new run gets a new one.
     */
    private final String csrfToken = java.util.UUID.randomUUID().toString();

    /** Told when a member signs in or out. */
    public interface LoginObserver {
        void onLoginChanged();
    }

    public LoginObserver getLoginObserver() {
        return loginObserver;
    }

    /**
     * Only one observer is kept; setting another replaces it, and null removes it.
     */
    public void setLoginObserver(LoginObserver loginObserver) {
        this.loginObserver = loginObserver;
    }

    /** Set when a member signed in or out, until the screens have caught up. */
    public void setLoginChanged(boolean loginChanged) {
        this.loginChanged = loginChanged;
    }

    /** The token this run's sign-in requests carry. */
    public String getCsrfToken() {
        return csrfToken;
    }

    /** Set when sign-in codes may also be sent by a voice call. */
    public String getVoiceCodeConfig() {
        return appResource().getVoiceCodeConfig();
    }

    /** The screen's room for content: its height less the status bar and the title bar. */
    public ScreenInfo getScreenInfo() {
        DisplayMetrics metrics = getDisplayMetrics();
        // Takes away 25 dp of status bar and 48 dp of title bar, converted to pixels by the
        // density. For example, a height of 1920 at density 3 gives 1920 - 73 × 3 = 1701. The cast
        // drops any fraction of the product.
        return new ScreenInfo(metrics.heightPixels - (int) ((25 + 48) * metrics.density));
    }

    /** Whether a tap on an article's picture opens it in the image viewer. */
    public boolean isImageViewEnabled() {
        return true;
    }

    public static class ScreenInfo {
        final int contentHeight;

        ScreenInfo(int contentHeight) {
            this.contentHeight = contentHeight;
        }

        public int getContentHeight() {
            return contentHeight;
        }
    }

    /** The running application, under the names the creator header reads it by. */
    public static ZhiyueApplication getApplication() {
        return instance;
    }

    public static ZhiyueApplication getContext() {
        return instance;
    }

    /** Where the member is in a shop's buying steps, for the shop's action tracking. */
    public static class TrackInfo {
        public String serialNum;
        public String entranceId;
        public String goodId;
        public String actionId;
    }

    /**
     * One shared record for the whole process. Callers set its public fields in place, and both
     * getters below return this same object.
     */
    private final TrackInfo trackInfo = new TrackInfo();

    public TrackInfo getTrackInfo() {
        return trackInfo;
    }

    public TrackInfo getTrackData() {
        return trackInfo;
    }

    /** The post editor that a saved draft opens in. */
    public Class<?> getPostEditorClass() {
        return com.dormevio.zhiyue.android.view.activity.admin.TougaoAutoSaveActivity.class;
    }
}
