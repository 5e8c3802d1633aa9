/*
 * Drives the home district page: a feed list whose header holds a headline banner or title image,
 * a grid navigation pager and an empty-state view. init builds the header, the adapter with its
 * click, dislike and refresh listeners, and the click handlers, and may show a square ad. resume
 * refreshes the list on first show and reloads when the app asks for it or the user changed.
 * Reloads go through reloadData, whose StartupResultHandler rebuilds the header and feed data.
 * Package-level helper classes read and write shared fields such as feedAdapter, pagerView,
 * pendingAtom, articleDetail, pinCount and currentUserId.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.DataLoader.LoadMode;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.task.AppResourceLoadTask;
import com.dormevio.zhiyue.android.view.task.ClipMetaListTask;
import com.dormevio.zhiyue.android.view.task.VendorQueryTask;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingHelper;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.frame.BaseFrameController;
import com.dormevio.zhiyue.android.view.activity.launcher.ArticleIntents;
import com.dormevio.zhiyue.android.view.activity.launcher.PublishLauncher;
import com.dormevio.zhiyue.android.view.activity.main.ClipLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainNavLoader;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.badge.BadgeHelper;
import com.dormevio.zhiyue.android.view.commen.FeedListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedViewBinder;
import com.dormevio.zhiyue.android.view.navigation.grid.GridNavigator;
import com.dormevio.zhiyue.android.view.navigation.grid.GridPagerController;
import com.dormevio.zhiyue.android.view.navigation.layout.NavigationLauncher;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.dormevio.zhiyue.android.view.widget.FloatingEventWidget;
import com.dormevio.zhiyue.android.view.widget.HeadlineBanner;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Map;

@NBSInstrumented
public class DistrictMenuController extends BaseFrameController implements ArticleActivityFrame.ArticleFrameListener,
        ClipLauncher, NavigationController {

    /**
     * Created in init; the refresh, dislike and startup handlers all read or replace its data, so
     * init must run before any of them.
     */
    FeedListAdapter feedAdapter;

    protected GridNavigator gridNavigator;

    GridPagerController navController;

    /**
     * Last article clicked in the feed, set by ArticleClickCallback; a result with request code 0
     * writes the agree state into it.
     */
    VoArticleDetail articleDetail;
    FloatingEventWidget eventWidget;
    protected ZhiyueApplication app;
    final ZhiyueModel zhiyueModel;
    protected ImageLoader imageLoader;

    float density;
    HeadlineBanner headlineView;
    protected boolean loaded = false;
    protected ChattingHelper chatHelper;
    private MainHost feedItem;
    /**
     * Card set by a user-dynamic click; clearPendingAtom empties it after a matching result or a
     * user change.
     */
    CardMetaAtom pendingAtom;
    /**
     * Cleared when a result with request code 10 arrives.
     */
    boolean waitingLogin = false;
    boolean ready = true;
    /**
     * Shared binding state for all feed rows, created lazily by CardItemClickListener.
     */
    MixFeedViewBinder.BindState commentState;
    /**
     * User id at init and after each startup load; resume reloads when the model's user id differs
     * from it.
     */
    String currentUserId;
    long lastRefresh = 0;
    /**
     * Number of pinned items from the last non-empty portal load; ArticleClickCallback subtracts
     * it from regular item positions.
     */
    int pinCount;

    /**
     * Starts the user and clip loads at construction, before init, so they may finish before the
     * views exist.
     */
    public DistrictMenuController(Activity activity, View ncvBackground) {
        super(activity, ncvBackground);
        this.app = (ZhiyueApplication) activity.getApplication();
        this.zhiyueModel = app.getZhiyueModel();
        this.imageLoader = app.getImageWorker();
        density = activity.getResources().getDisplayMetrics().density;
        gridNavigator = new GridNavigator(activity, new NavigationLauncher(activity), 0x01, 0x04, 0x03, 0x05, 0x06,
                0x07, 0x09, 0x0b);
        loadUserAndClips();
    }

    /**
     * The same refreshAll flag goes to the result handler, so the header is rebuilt only on a full
     * reload.
     */
    final void reloadData(boolean refreshAll) {
        new AppStartupQueryTask(this, refreshAll).setCallback(new StartupResultHandler(this, refreshAll))
                .execute(new Void[]{});
    }

    /**
     * Shows nothing unless the item has type "any" and a show part. With no image id a text dialog
     * is used; with an image and a title or description, an image-and-text dialog; with an image
     * alone, an image dialog.
     */
    private void showSquareAd(final MixFeedItemBvo bvo) {
        if (bvo != null && bvo.isType("any")) {
            if (bvo.getShow() != null) {
                if (StringUtils.isBlank(bvo.getShow().getImageId())) {
                    ConfirmDialog.showTextDialog(getActivity(), bvo.getShow().getTitle(), bvo.getShow().getDesc(),
                            getString(R.string.btn_cancel), new MixFeedLinkClickListener(this, bvo), null);
                } else if (StringUtils.isNotBlank(bvo.getShow().getTitle())
                        || StringUtils.isNotBlank(bvo.getShow().getDesc())) {
                    ConfirmDialog.showImageTextDialog(getActivity(), bvo.getShow().getTitle(), bvo.getShow().getDesc(),
                            bvo.getShow().getImageId(), getString(R.string.btn_cancel),
                            new ImageTextDialogClickListener(this, bvo), null);
                } else {
                    ConfirmDialog.showImageDialog(getActivity(), bvo.getShow().getImageId(),
                            new ImageDialogClickListener(this, bvo));
                }

            }
        }
    }

    /**
     * Runs the portal item load with the model's manager; the same manager is handed to the task
     * and to its callback.
     */
    final void loadPortalItems() {
        AppPortalItemsNewManager manager = this.app.getZhiyueModel().getAppPortalItemsNewManager();
        new PortalItemsLoadTask(this, manager).setCallback(new PortalItemsLoadCallback(this, manager))
                .execute(new Void[]{});
    }

    /**
     * The user and clip loads are independent; each starts only when the model has no value yet,
     * so a construction with both already cached starts neither.
     */
    private void loadUserAndClips() {
        if (app.getZhiyueModel().getUser() == null) {
            VendorQueryTask task = new VendorQueryTask(getActivity());
            task.setCallback(new UserLoadCallback(this));
            NBSAsyncTaskInstrumentation.execute(task, new Void[]{});
        }
        if (app.getZhiyueModel().getAppClips() == null) {
            ClipMetaListTask task = new ClipMetaListTask(app.getZhiyueModel(), LoadMode.LOCAL_FIRST,
                    app.getClipCountLimit(), app.getClipPageSize(), false).setCallback(new ClipsLoadCallback(this));
            NBSAsyncTaskInstrumentation.execute(task, new Void[]{});
        }
    }

    /**
     * Uses a new NavigationLauncher per call and passes every argument through unchanged.
     */
    @Override
    public void launch(int requestCode, String title, ClipLauncher.DataType entry, String feedName,
            String magName, String duration, int feedType, boolean displayWxGrid, boolean displayImages,
            boolean displayDoubleContentOrImage, List<ClipMeta.Tag> adTags, boolean isRefresh,
            Map<String, String> urlAttachDatas) {
        NavigationLauncher launcher = new NavigationLauncher(activity);
        launcher.launch(requestCode, title, entry, feedName, magName, duration, feedType, displayWxGrid,
                displayImages, displayDoubleContentOrImage, adTags, isRefresh, urlAttachDatas);
    }

    @Override
    public boolean isInitialized() {
        // Stays false until init has run to its end.
        return this.loaded;
    }

    @Override
    public boolean init(Bundle savedInstanceState, Object param) {
        super.init(savedInstanceState, param);
        // Taken before any reload so resume can tell whether the user changed since init.
        this.currentUserId = zhiyueModel.getUserId();
        // initHeadline and initPager both fill the cached header view that is then handed to the
        // adapter, so they run before it is made.
        initHeadline();
        initPager();
        initHook();
        com.dormevio.zhiyue.android.view.commen.LoadMoreListView list = (com.dormevio.zhiyue.android.view.commen.LoadMoreListView) findViewById(
                R.id.main_list);
        FeedDislikeHandler feedDislikeHandler = new FeedDislikeHandler(this);

        feedAdapter = new FeedCardAdapter(this, getActivity(), list, getPagerView(),
                new CardItemClickListener(this, feedDislikeHandler), new ListRefreshListener(this));

        // Load-more stays off until a startup load reports a next page.
        feedAdapter.setMoreEnabled(false);
        bindClickListeners(list);
        // The app resource is loaded only when the model has none or the app says it is not loaded
        // yet.
        if (app.getZhiyueModel().getAppResource() == null || !app.isAppResourceLoaded()) {
            loadAppResource();
        }
        MixFeedItemBvo ad = zhiyueModel.getSquareAD();
        // Ads without an item id are never shown.
        if (ad != null && ad.getShow() != null && StringUtils.isNotBlank(ad.getShow().getItemId())) {
            UserPreferences preferences = this.zhiyueModel.getSystemManagers().getUserPreferences();
            String md5 = ad.getShow().getMd5();
            // the same square ad is shown only once
            if (!StringUtils.equals(preferences.getSquareAdMd5(), md5)) {
                showSquareAd(ad);
                // Storing the md5 right after showing means the next init with the same md5 skips
                // the dialog.
                preferences.setSquareAdMd5(md5);
            }
        }
        // The grid navigator takes its clip id from the feedItem field, not from the parameter, so
        // setFeedItem must have been called before init or this throws a NullPointerException.
        if (param != null && param instanceof MainHost) {
            MainHost navMeta = (MainHost) param;
            getGridNavigator().setClipId(feedItem.getClipId());
            this.chatHelper = new ChattingHelper(getActivity(), 2, 5, 8);
            MainNavLoader cl = new MainNavLoader(navMeta, getActivity(), this, this, chatHelper);
            cl.load();
            LogUtils.d("DistrictMenuWithFeedController", "THREAD ID = " + Thread.currentThread().getId());
        }
        loaded = true;
        return true;
    }

    /**
     * Resets the badge count to 0 before wiring its click, and creates the floating event widget
     * on the root view.
     */
    private void bindClickListeners(LoadMoreListView list) {
        findViewById(R.id.tv_dml_search_in).setOnClickListener(new SquareSearchClickListener(this));
        findViewById(R.id.ll_dml_search).setOnClickListener(new SquareSearchTransitionClickListener(this));
        findViewById(R.id.ll_dml_msg).setOnClickListener(new ActionClickListener(this));
        BadgeHelper.setCount(getActivity(), (Button) findViewById(R.id.cue_number), 0);
        findViewById(R.id.cue_number).setOnClickListener(new SecondaryActionClickListener(this));

        this.eventWidget = new FloatingEventWidget(this.activity, (ViewGroup) rootView);
        list.setOnScrollListener(new GlideScrollListener(this));
    }

    final void openVipMessageCenter() {
        VipMessageCenterActivity.start(getActivity(), FixNavActivity.MESSAGE_CENTER_ENTRY);
    }

    /**
     * The constructor always sets the field; this fallback, used only if it becomes null, passes
     * this controller as launcher.
     */
    public GridNavigator getGridNavigator() {
        if (this.gridNavigator == null) {
            this.gridNavigator = new GridNavigator(getActivity(), this, 0x01, 0x04, 0x03, 0x05, 0x06, 0x07, 0x09,
                    0x0b);
        }
        return this.gridNavigator;
    }

    public void setFeedItem(MainHost feedItem) {
        this.feedItem = feedItem;
    }

    public MainHost getFeedItem() {
        return this.feedItem;
    }

    @Override
    public void openArticle(CardMetaAtom atom) {
        // href, cmtAble and likeAble are true only for the value 1, while share is true for any
        // non-zero value, so 2 counts as shared but not as href.
        boolean href = atom.getArticle().getHref() == 0x01;
        boolean share = atom.getArticle().getShare() == 0x00 ? false : true;
        boolean cmtAble = atom.getArticle().getCmtAble() == 0x01;
        boolean likeAble = atom.getArticle().getLikeAble() == 0x01;
        int action = atom.getArticle().getAction();
        String clipId = atom.getArticle().getClipId();
        // An article without its own clip id falls back to the id of the card's clip meta, if
        // present.
        if (StringUtils.isBlank(clipId) && atom.getClip() != null && atom.getClip().getMeta() != null) {
            clipId = atom.getClip().getMeta().getId();
        }
        // A false return from ArticleIntents shows an error toast instead of opening anything.
        if (!ArticleIntents.openArticle(getActivity(), app.getArticleSetting(), atom, likeAble, share, href, cmtAble,
                true, clipId, action)) {
            ToastUtils.show(getActivity(), R.string.error_article_data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch is matched on request code and, for most, a result code; unmatched results
        // are ignored.
        if (requestCode == 2 && resultCode == 1) {
            this.chatHelper.onResult(null);
        } else if (requestCode == 10) {
            waitingLogin = false;
            // Login results reload everything only when the app flags a refresh, and the flag is
            // cleared afterwards so resume does not reload again.
            if (resultCode == Activity.RESULT_OK && app.isNeedRefresh()) {
                reloadData(true);
                app.setNeedRefresh(false);
            }
        } else if (requestCode == 4) {
            TougaoActivity.onNavigationResult(getActivity(), resultCode, getGridNavigator());
        } else if (requestCode == 200 && Activity.RESULT_OK == resultCode) {
            User user = app.getZhiyueModel().getUser();
            if (user != null) {
                // Without a phone number the user is sent to bind one with request code 0xc9,
                // which is 201, so a successful bind ends in the publish start below.
                if (TextUtils.isEmpty(user.getPhone())) {
                    VipBindPhoneActivity.start(this.activity, 0xc9, "", "bind");
                } else {
                    PublishLauncher.startPublish(this.activity, "", gridNavigator.getPublishTarget());
                }
            }
        } else if (requestCode == 201 && Activity.RESULT_OK == resultCode) {
            PublishLauncher.startPublish(this.activity, "", gridNavigator.getPublishTarget());
        } else if (requestCode == 12 && 1 == resultCode) {
            openVipMessageCenter();
        } else if (requestCode == 101 && Activity.RESULT_OK == resultCode) {
            clearPendingAtom();
        } else if (requestCode == 0 && data != null) {
            // Defaults of false and 0 apply when the extras are missing.
            boolean agreed = data.getBooleanExtra("ARTICLE_IS_AGREE", false);
            int agreeCount = data.getIntExtra("ARTICLE_AGREED_COUNT", 0);
            if (articleDetail != null) {
                articleDetail.setAgreed(agreed);
                articleDetail.getStat().setAgrees(agreeCount);
            }
        }
    }

    /**
     * Dropping the item object and notifying the adapter clears the card's content; nulling
     * pendingAtom makes a second call do nothing.
     */
    private void clearPendingAtom() {
        if (pendingAtom != null) {
            pendingAtom.setMixFeedItemBvo(null);
            feedAdapter.notifyDataSetChanged();
            pendingAtom = null;
        }
    }

    @Override
    public void resume(Object param, boolean runFromInit) {
        headlineView.onResume();
        if (!waitingLogin) {

        }
        // the first showing loads the feed, whatever the page was shown with
        if (runFromInit) {
            refresh();
        }

        // The app's refresh flag takes priority; a user change only reloads, after clearing the
        // pending card, when that flag is not set.
        if (app.isNeedRefresh()) {
            reloadData(true);
            app.setNeedRefresh(false);
        } else if (!StringUtils.equals(currentUserId, zhiyueModel.getUserId())) {
            clearPendingAtom();
            reloadData(true);
        }
        if (eventWidget != null) {
            eventWidget.onResume();
        }
    }

    @Override
    public void finish() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The headline banner is paused here and resumed in resume.
        headlineView.onPause();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    View pagerView;

    /**
     * Inflates the header once and caches it; StartupResultHandler clears the cache so a full
     * reload inflates a fresh one, and each new view gets its own GrabEntryLayoutListener.
     */
    private View getPagerView() {
        if (this.pagerView != null) {
            return this.pagerView;
        }
        this.pagerView = View.inflate(getActivity(), R.layout.nav_district_menu_pager_with_headline, null);

        this.pagerView.getViewTreeObserver().addOnGlobalLayoutListener(new GrabEntryLayoutListener(this));

        return this.pagerView;
    }

    protected void initHook() {

    }

    /**
     * navController is replaced with a new GridPagerController on each call, wired to the current
     * header's pager and footer.
     */
    protected void initPager() {
        UninterceptableViewPager _pager = (UninterceptableViewPager) getPagerView().findViewById(R.id.nav_grid_pager);
        LinearLayout footer = (LinearLayout) getPagerView().findViewById(R.id.nav_footer);
        LoadMoreListView list = (LoadMoreListView) findViewById(R.id.main_list);
        // The pager gets the list's inner view as its request-event view, as the headline banner's
        // pager does.
        _pager.setRequestEventView((ViewGroup) list.getListView());
        navController = new GridPagerController(activity, _pager, footer, gridNavigator);
    }

    protected void initHeadline() {
        ViewGroup headlineRoot = (ViewGroup) getPagerView().findViewById(R.id.headline_root);
        // A 117 dp height in pixels: with density 2.0 the root is 234 pixels high.
        int height = (int) (117 * density);
        headlineRoot.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        // The banner is made once and reused across header rebuilds, so its view moves from the
        // old root to the new one.
        if (headlineView == null) {
            headlineView = new HeadlineBanner(getActivity(), app.getDisplayMetrics().widthPixels, 0,
                    4000, new BannerClickListener(this));
        }
        headlineView.getViewPager()
                .setRequestEventView((ViewGroup) ((LoadMoreListView) findViewById(R.id.main_list)).getListView());
        headlineRoot.addView(headlineView.getView());
        // Binding the current resource here shows either the banner or the title image as soon as
        // the header exists.
        bindResource(app.getZhiyueModel().getAppResource());
    }

    final void toggleEmptyView(boolean visible) {
        if (visible) {
            getPagerView().findViewById(R.id.lay_portal_item_none).setVisibility(View.VISIBLE);
        } else {
            getPagerView().findViewById(R.id.lay_portal_item_none).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the banner when the resource has at least one headline; otherwise shows the title
     * image view, and hides the whole root when there is no resource or no title image.
     */
    void bindResource(AppResource resource) {
        ImageView backheadlineRoot = (ImageView) getPagerView().findViewById(R.id.nav_grid_bg);
        ViewGroup headlineRoot = (ViewGroup) getPagerView().findViewById(R.id.headline_root);
        if (resource != null) {
            List<HeadLine> headLines = resource.getHeadLines();
            if (headLines != null && headLines.size() > 0) {
                headlineView.setData(headLines);
                backheadlineRoot.setVisibility(View.GONE);
                headlineView.getView().setVisibility(View.VISIBLE);
                headlineRoot.setVisibility(View.VISIBLE);
                return;
            }
        }
        headlineView.getView().setVisibility(View.GONE);
        backheadlineRoot.setVisibility(View.VISIBLE);
        if ((resource != null) && (StringUtils.isNotBlank(resource.getNaviTitleImg()))) {
            imageLoader.displayImage(resource.getNaviTitleImg(), backheadlineRoot);
            headlineRoot.setVisibility(View.VISIBLE);
        } else {
            headlineRoot.setVisibility(View.GONE);
        }
    }

    void checkAd(final AppResource resource) {
        if (resource == null || resource.getAd() == null) {
            return;
        }
    }

    /**
     * Runs the app resource task with an AppResourceCallback bound to this controller.
     */
    private void loadAppResource() {
        AppResourceLoadTask task = new AppResourceLoadTask(app).setCallback(new AppResourceCallback(this)
        );
        NBSAsyncTaskInstrumentation.execute(task, new Void[]{});
    }

    @Override
    public void refresh() {
        super.refresh();
        // A refresh starts only when the adapter is neither loading more nor already refreshing,
        // so calls made during a load are dropped.
        if (!feedAdapter.isLoadingMore() && !feedAdapter.isRefreshing()) {
            feedAdapter.setRefreshing();
        }
    }

}
