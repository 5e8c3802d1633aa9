/*
 * Drives one main feed screen: inflateStub builds the sliding menu, helpers and header from a
 * MainHost, then reload picks a sub-page from the host's sub type and show type and moves the
 * screen from the old sub-page to the new one. Sub-pages are created lazily by getSubPage, cached
 * in fields and reused, and every one shares the same controllerHelper, contentContainer and
 * eventListener. Lifecycle calls (showData, onShow, onPause, onDestroy) and activity results are
 * forwarded to the current sub-page, chosen again on each call from the host's state. A MainHost
 * must be set with setController, or passed as meta, before inflateStub runs, and the menu flags
 * must be set before it too.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.DrawableUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapConfig;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingHelper;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.clip.ClipFeedSubPage;
import com.dormevio.zhiyue.android.view.activity.main.simple.SimpleFeedSubPage;
import com.dormevio.zhiyue.android.view.activity.main.sub.CouponSubPage;
import com.dormevio.zhiyue.android.view.activity.main.sub.GroupSubPage;
import com.dormevio.zhiyue.android.view.activity.main.sub.MultiRequestSubPage;
import com.dormevio.zhiyue.android.view.activity.main.sub.OrderSubPage;
import com.dormevio.zhiyue.android.view.activity.main.sub.OtherFeedSubPage;
import com.dormevio.zhiyue.android.view.activity.main.sub.ProductSubPage;
import com.dormevio.zhiyue.android.view.activity.main.sub.SecondHandSubPage;
import com.dormevio.zhiyue.android.view.activity.main.sub.SpSubPage;
import com.dormevio.zhiyue.android.view.activity.main.user.UserFeedSubPage;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetClips;
import com.dormevio.zhiyue.android.view.activity.presenter.ActivityHost;
import com.dormevio.zhiyue.android.view.activity.presenter.ActivityPresenter;
import com.dormevio.zhiyue.android.view.activity.presenter.SlidingMenuBuilder;
import com.dormevio.zhiyue.android.view.hint.CueHelper;
import com.dormevio.zhiyue.android.view.list.ArticleListAdapter;
import com.dormevio.zhiyue.android.view.navigation.NavigationCallback;
import com.dormevio.zhiyue.android.view.navigation.SideMenuController;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;
import java.util.Map;

/**
 * Presenter holding the mutable MainHost that decides which sub-page is shown; reload rewrites
 * that host and getSubPage reads it, so the two must stay in step.
 */
public class MainActivityController extends ActivityPresenter implements ControllerCallback, NavigationCallback {

    /**
     * Created on first use by getNavigationHelper; read it through that method, not directly.
     */
    NavigationHandler navigationHelper;

    protected MainControllerHelper controllerHelper;
    /**
     * Current screen description; reload calls setup on it, so after a reload it holds the new
     * clip, tag, show type and sub type.
     */
    MainHost controller;

    protected ArticleListAdapter articleListAdapter;
    /**
     * Stays null until setupRefreshButton runs at the start of each reload; refreshHelper is built
     * before that and gets the button afterwards.
     */
    protected ImageButton refreshButton;
    protected ActivityHost refreshHelper;
    /**
     * Only read when an activity result arrives with request code 1 and data, where its agree flag
     * and count are updated if it is non-null.
     */
    VoArticleDetail articleDetail;

    protected SideMenuController sideMenuHelper;
    protected FeedLoader feedLoader;
    protected SecondHandSubPage secondHandSubPage;

    ChattingHelper chattingHelper;
    SlidingMenu slidingMenu;
    protected ViewGroup contentContainer;

    ZhiyueModel zhiyueModel;
    /**
     * Default request codes; the three-argument constructor adds a base to each, keeping the same
     * offsets. The literals 1, 21 and 24 used elsewhere are not shifted.
     */
    protected int requestCodeBase = 1;
    protected int requestCodeChatting = 2;

    protected int requestCodePublish = 4;
    protected int requestCodeTougao = 5;
    protected int requestCodeSideMenu = 6;
    protected int requestCodeChatInput = 3;
    protected int requestCodeLogin = 7;
    protected int requestCodeVip = 8;
    protected int requestCodeChatExtra = 9;
    protected int requestCodeUnused = 10;
    protected int requestCodeOrderEdit = 11;

    /**
     * Codes from requestCodeSubStart to requestCodeSubEnd inclusive (12 to 18 by default) are
     * handed to the multi-request sub-page and routed back to it in onActivityResult.
     */
    protected int requestCodeSubStart = 12;
    protected int requestCodeSubA = 13;
    protected int requestCodeSubB = 14;
    protected int requestCodeSubC = 15;
    protected int requestCodeSubD = 16;
    protected int requestCodeSubE = 17;
    protected int requestCodeSubEnd = 18;
    protected int requestCodeOrderResult = 19;
    protected int requestCodeCoupon = 20;// 优惠券
    /**
     * Each draft code launches a different second-hand post type from onActivityResult when the
     * result code is 1.
     */
    protected int requestCodeDraftPost = 25;
    protected int requestCodeDraftPostB = 26;
    protected int requestCodeDraftPostC = 27;
    /**
     * True while inflateStub runs, so the first reload never treats the page as unchanged, even
     * though updateHeader has already created it through getSubPage.
     */
    private boolean firstShow = true;

    /**
     * Shared by every sub-page; resumeSubPage asks it whether a refresh is pending.
     */
    private MainEventHandler eventListener = new MainEventHandler();

    /**
     * Sub-page cache: each is built on first need by getSubPage and reused afterwards, so
     * constructor arguments such as the touch mode are fixed from that first call.
     */
    protected ClipFeedSubPage subPageA = null;
    protected ClipFeedSubPage subPageB = null;
    protected ClipFeedSubPage subPageC = null;
    protected ClipFeedSubPage subPageD = null;
    protected ClipFeedSubPage subPageE = null;
    protected MultiRequestSubPage subPageF = null;
    protected OtherFeedSubPage subPageG = null;
    protected SimpleFeedSubPage subPageH = null;
    protected UserFeedSubPage subPageI = null;
    protected UserFeedSubPage subPageJ = null;
    protected OrderSubPage orderSubPage = null;// 订单
    protected SpSubPage spSubPage = null;
    protected SubColumnHeader subColumnHeader = null;
    protected CouponSubPage couponSubPage = null;
    protected ProductSubPage productSubPage = null;
    protected GroupSubPage groupSubPage = null;

    /**
     * Makes onWindowFocusChanged open the second-hand draft at most once per presenter.
     */
    private boolean isFirst = true;
    /**
     * Set only when inflateStub registers the receiver, so onDestroy unregisters it only in that
     * case.
     */
    private boolean receiverRegistered = false;

    Bundle savedBundle = null;
    boolean loaded = false;

    /**
     * Returns false until inflateStub has finished; an early return for a missing host leaves it
     * false.
     */
    @Override
    public boolean shouldHandleBack() {
        return loaded;
    }

    /**
     * The three menu flags are read only when inflateStub builds the SideMenuController for a root
     * host, so changing them later has no effect; backButtonVisible is read on every updateHeader.
     */
    private boolean backButtonVisible = true;
    private boolean swipeEnabled = true;
    private boolean rightMenuEnabled = true;
    private boolean leftMenuEnabled = false;

    public void setController(MainHost controller) {
        this.controller = controller;
    }

    public MainHost getController() {
        return controller;
    }

    public void setLeftMenuEnabled(boolean leftMenuEnabled) {
        this.leftMenuEnabled = leftMenuEnabled;
    }

    public void setRightMenuEnabled(boolean rightMenuEnabled) {
        this.rightMenuEnabled = rightMenuEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Passes a touch mode value to the sliding menu; does nothing when the host has no sliding
     * menu.
     */
    public void enableMenuSwipe() {
        if (slidingMenu != null) {
            slidingMenu.setTouchModeAbove(2);
        }
    }

    public void setBackButtonVisible(boolean backButtonVisible) {
        this.backButtonVisible = backButtonVisible;
    }

    /**
     * Built once with the request codes current at that moment, plus a literal 21 that is not
     * shifted by the base; requires an attached activity.
     */
    public NavigationHandler getNavigationHelper() {
        if (navigationHelper == null) {
            navigationHelper = new NavigationHandler(getActivity(), this, requestCodeChatting, requestCodeTougao, requestCodePublish,
                    requestCodeSideMenu, requestCodeLogin, requestCodeVip, requestCodeOrderEdit, 21);
        }
        return navigationHelper;
    }

    public void disableMenuSwipe() {
        if (slidingMenu != null) {
            slidingMenu.setTouchModeAbove(0);
        }
    }

    public MainActivityController(Activity activity) {
        super(activity, null);
    }

    public MainActivityController(Activity activity, View stub) {
        super(activity, stub);
    }

    /**
     * Shifts every request code by requestBase, e.g. requestBase 100 gives requestCodeBase 101 and
     * requestCodeDraftPostC 127; requestCodeCoupon becomes requestBase + 20.
     */
    public MainActivityController(Activity activity, View stub, int requestBase) {
        super(activity, stub);
        requestCodeBase = requestBase + 1;
        requestCodeChatting = requestBase + 2;

        requestCodePublish = requestBase + 4;
        requestCodeTougao = requestBase + 5;
        requestCodeSideMenu = requestBase + 6;
        requestCodeChatInput = requestBase + 3;
        requestCodeLogin = requestBase + 7;
        requestCodeVip = requestBase + 8;
        requestCodeChatExtra = requestBase + 9;
        requestCodeUnused = requestBase + 10;
        requestCodeOrderEdit = requestBase + 11;

        requestCodeSubStart = requestBase + 12;
        requestCodeSubA = requestBase + 13;
        requestCodeSubB = requestBase + 14;
        requestCodeSubC = requestBase + 15;
        requestCodeSubD = requestBase + 16;
        requestCodeSubE = requestBase + 17;
        requestCodeSubEnd = requestBase + 18;
        requestCodeOrderResult = requestBase + 19;

        requestCodeCoupon = requestBase + 20;
        requestCodeDraftPost = requestBase + 25;
        requestCodeDraftPostB = requestBase + 26;
        requestCodeDraftPostC = requestBase + 27;
    }

    /**
     * Setup order matters: the host must be known, the helpers and subColumnHeader must exist
     * before initHeader and reload use them, and loaded turns true only at the end. Returns false
     * without building anything when neither setController nor meta supplied a host.
     */
    @Override
    public boolean inflateStub(Bundle icicle, Object meta) {
        super.inflateStub(icicle, meta);
        firstShow = true;
        savedBundle = icicle;
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        BitmapConfig bitmapConfig = app.getBitmapConfig();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        zhiyueModel = app.getZhiyueModel();

        // A host set through setController wins; otherwise meta must be a MainHost, and the result
        // of its copy() is used.
        if (controller == null) {
            if (meta == null)
                return false;

            controller = ((MainHost) meta).copy();
        }

        // Three cases: no sliding menu; a root host gets a new SlidingMenu plus a
        // SideMenuController; any other host gets one from SlidingMenuBuilder. sideMenuHelper is
        // therefore non-null only for a root host.
        if (!controller.hasSlidingMenu())
            slidingMenu = null;
        else if (controller.isRoot()) {
            slidingMenu = new SlidingMenu(getActivity());
            sideMenuHelper = new SideMenuController(getActivity(), slidingMenu, getNavigationHelper(), swipeEnabled, rightMenuEnabled, leftMenuEnabled);
        } else {
            slidingMenu = new SlidingMenuBuilder(getActivity()).build();
        }

        // the refresh button is attached later in setupRefreshButton
        refreshHelper = new ActivityHost(refreshButton, (ProgressBar) findViewById(R.id.header_progress));

        // Must exist before reload, since every sub-page is constructed with it.
        controllerHelper = new MainControllerHelper(getActivity(), app, bitmapConfig, inflater, zhiyueModel, getActivity().getResources(),
                requestCodeBase, sideMenuHelper, refreshHelper);

        articleListAdapter = new ArticleListAdapter(zhiyueModel);

        contentContainer = (ViewGroup) findViewById(R.id.main_content);

        // Needed before initHeader, which reaches showTags through updateHeader.
        subColumnHeader = new SubColumnHeader(activity.getLayoutInflater(), (RelativeLayout) findViewById(R.id.sub_column_layout),
                (ViewGroup) findViewById(R.id.sub_column_root), (ImageView) findViewById(R.id.sub_column_right_img),
                new SubColumnRightClickListener(this));

        // Calls updateHeader, which calls getSubPage, so the first sub-page is already built when
        // reload runs below.
        initHeader();

        if (controller.isRoot())
            CueHelper.showCue(controllerHelper.context, (ImageView) findViewById(R.id.header).findViewById(R.id.cue));

        // Replays the host's own values through reload; swipe-to-refresh is passed as false on
        // this first load.
        boolean isRefresh = controller.isNeedRefresh();
        reload(controller.getShowType(), controller.getTitle(), controller.getFeedType(), controller.getClipId(), controller.getTag(), controller.getSort(),
                controller.getSub(), controller.isLbs(), controller.hasAd(), isRefresh, controller.getTags(), false, controller.getParams());

        // Built after the first reload, so a sub-page entered during that reload cannot rely on
        // it.
        chattingHelper = new ChattingHelper(getActivity(), requestCodeChatInput, requestCodeSideMenu, requestCodeChatExtra);

        // Only a root host marks the clip in navigation, starts the FeedLoader with the current
        // sub-page and attaches the activity to the application.
        if (controller.isRoot()) {
            getNavigationHelper().selectClip(controller.getClipId());
            feedLoader = new FeedLoader((MainHost) meta, getActivity(), getSubPage(), this, chattingHelper);
            feedLoader.startLoading();
            LogUtils.d("MainActivityController", "THREAD ID = " + Thread.currentThread().getId());
            app.attachActivity(getActivity());
            app.onMainCreated();
        }

        // The app-home button is shown with a click listener only when the application reports an
        // app home; otherwise it is hidden.
        View appHome = findViewById(R.id.btn_app_home);
        if (app.hasAppHome()) {
            appHome.setVisibility(View.VISIBLE);
            appHome.setOnClickListener(new AppHomeClickListener(this, app));

        } else
            appHome.setVisibility(View.GONE);

        findViewById(R.id.btn_open_menu).setOnClickListener(new OpenMenuClickListener(this));

        HorizontalScrollView subColumnView = (HorizontalScrollView) findViewById(R.id.sub_column_view);
        subColumnView.setOnTouchListener(new SubColumnTouchListener(this));

        // Starts the background task only while the model's reverse-article data is still null.
        if (zhiyueModel.getMyArticleReverseManager().myArticleReverse == null) {
            new ReverseArticleTask(this).execute();
        }

        // From here on reload compares old and new sub-pages to decide sameShowType.
        firstShow = false;
        loaded = true;

        // register broadcast receiver only for show type 7
        if (controller.showType == 7) {
            // Listens for the UI update action only on show type 7; onDestroy unregisters it
            // through receiverRegistered.
            IntentFilter filter = new IntentFilter();
            filter.addAction("post.intent.action.UiUpdateService");
            activity.registerReceiver(uiUpdateReceiver, filter);
            receiverRegistered = true;
        }

        return true;
    }

    /**
     * Runs on every focus change, but only the first call with show type 9 and a "+" parameter
     * equal to "1" opens the draft, because isFirst is then cleared.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        Map<String, String> params = controller.getParams();
        if (controller.getShowType() == 9 && isFirst && params != null
                && StringUtils.equals(params.get("+"), "1")) {
            isFirst = false;
            openSecondHandDraft();
        }
    }

    /**
     * Saves the host so the screen can be rebuilt; the SP sub-page adds its own state only if it
     * was ever created.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        MainFrameLauncher.saveMainMeta(controller, outState);
        if (spSubPage != null) {
            spSubPage.onSaveInstanceState(outState);
        }
    }

    /**
     * Branches are tested in order and the first match wins. With default codes requestCodeBase
     * equals 1, so request 1 with result 1, 5 or 2 is caught by the early branches when their feed
     * or show type also matches; any other request-1 result with data reaches the final
     * agree-state branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestCodeBase && resultCode == 1
                && controller.feedType == ControllerCallback.FeedType.MYLIKE_FEED) {
            MainSubPage subPage = getSubPage();
            subPage.refreshAll();
        } else if (requestCode == requestCodeBase && resultCode == 5 && (controller.showType == 7 || controller.showType == 8)) {
            MainSubPage subPage = getSubPage();
            subPage.refreshAll();
        } else if (requestCode == requestCodeBase && resultCode == 2 && (controller.showType == 7 || controller.showType == 8 || controller.showType == 9)) {
            MainSubPage subPage = getSubPage();
            subPage.refresh(false);
        } else if (requestCode == requestCodeChatting) {
            ChattingLauncher.handleChattingResult(getActivity(), resultCode, getNavigationHelper());
        } else if (requestCode == requestCodePublish) {
            PublishActivity.handlePublishResult(getActivity(), resultCode, getNavigationHelper());
        } else if (requestCode == requestCodeTougao && resultCode == 1) {
            try {
                TougaoLauncher.startPost(getActivity(), new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null), controller.getClipId(), "");
            } catch (ApiException e) {
            }
        } else if (requestCode == requestCodeDraftPost) {
            if (resultCode == 1) {
                try {
                    // The literal 24 is the request code for the launched screen, whose result
                    // comes back through the requestCode == 24 branch below.
                    TougaoLauncher.startSecondHandPost(getActivity(), new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, controller.getClipId(), 0, "20001"), 24);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 2) {
                ToastUtils.showText(controllerHelper.getContext(), "必须登录才允许进入");
            }
        } else if (requestCode == requestCodeDraftPostB) {
            if (resultCode == 1) {
                try {
                    TougaoLauncher.startSecondHandWantedPost(getActivity(), new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, controller.getClipId(), 1, "20001"), 24);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 2) {
                ToastUtils.showText(controllerHelper.getContext(), "必须登录才允许进入");
            }
        } else if (requestCode == requestCodeDraftPostC) {
            if (resultCode == 1) {
                try {
                    TougaoLauncher.startSecondHandAnyPost(getActivity(), new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, controller.getClipId(), -1, "20001"), 24);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 2) {
                ToastUtils.showText(controllerHelper.getContext(), "必须登录才允许进入");
            }
        } else if (requestCode == requestCodeOrderEdit && resultCode == 1) {
            OrderDetailEditActivity.startForEdit(getActivity(), null, controller.getClipId(), controller.getTag(), requestCodeOrderResult);
        } else if (requestCode == requestCodeOrderResult && resultCode == Activity.RESULT_OK) {
            MainSubPage subPage = getSubPage();
            subPage.refreshAll();
        } else if (requestCode == requestCodeChatInput && resultCode == 1) {
            chattingHelper.refreshMessages(null);
        } else if (requestCode == requestCodeSideMenu && resultCode == 1) {
            if (sideMenuHelper != null)
                sideMenuHelper.updateUser();
        } else if (requestCode == requestCodeLogin && resultCode == 1) {
        } else if (requestCode == requestCodeVip
                && resultCode == 1) {
            User user = zhiyueModel.getUser();
            if (user != null && user.isVip()) {
            }
        } else if (requestCode == requestCodeUnused) {
        } else if (requestCode >= requestCodeSubStart && requestCode <= requestCodeSubEnd) {
            if (getSubPage() != null && getSubPage() instanceof MultiRequestSubPage) {
                subPageF.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == requestCodeCoupon) {
            if (getSubPage() != null && getSubPage() instanceof CouponSubPage) {
                couponSubPage.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 24) {
            if (getSubPage() != null && getSubPage() instanceof SecondHandSubPage) {
                secondHandSubPage.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 1 && data != null) {
            boolean isAgree = data.getBooleanExtra("ARTICLE_IS_AGREE", false);
            int agreeCount = data.getIntExtra("ARTICLE_AGREED_COUNT", 0);
            if (articleDetail != null) {
                articleDetail.setAgreed(isAgree);
                articleDetail.getStat().setAgrees(agreeCount);
            }
        }
    }

    /**
     * A root host puts the application name in the title; any other host swaps the open-menu icon
     * for a back arrow. updateHeader then sets the title text from the host.
     */
    private void initHeader() {
        if (controller.isRoot()) {
            ZhiyueApplication app = (ZhiyueApplication) getApplication();
            TextView titleSub = (TextView) findViewById(R.id.header_title);
            titleSub.setText(app.getAppName());
        } else {
            ImageButton openBtn = (ImageButton) findViewById(R.id.btn_open_menu);
            openBtn.setImageResource(DrawableUtils.resolveResource(getActivity(), R.drawable.ico_arrowleft));
        }
        updateHeader(controller.getTitle(), controller.getTags());
        ImageView titleImg = (ImageView) findViewById(R.id.header_title_img);
        if (titleImg != null) {
            titleImg.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the screen shows data: updates the side menu for a root host, resumes the SP and
     * current sub-pages, and refreshes the current page if the user changed and it has ads or is
     * the my-like feed.
     */
    @Override
    public void showData(Object data, boolean fromCache) {
        if (controller.isRoot()) {
            // The two numbers are passed unchanged to setSelection; their meaning lives in
            // SideMenuController.
            sideMenuHelper.setSelection(5, 2);
            if (controllerHelper.getApp().isUserChanged())
                sideMenuHelper.updateUser();
        }

        if (spSubPage != null) {
            spSubPage.onResume();
        }
        if (getSubPage() != null) {
            getSubPage().resume();
        }

        if (getSubPage() != null && (controller.hasAd() || controller.feedType == ControllerCallback.FeedType.MYLIKE_FEED) && controllerHelper.getApp().isUserChanged()) {
            getSubPage().refresh(true);
        }

        // Cleared last, so every check above still sees the user-changed flag.
        if (controllerHelper.getApp().isUserChanged()) {
            controllerHelper.getApp().resetUserChanged();
        }
    }

    /**
     * If the SP page is the current page, it gets both onPause and pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (spSubPage != null) {
            spSubPage.onPause();
        }
        if (getSubPage() != null) {
            getSubPage().pause();
        }
    }

    /**
     * Consumes a back press only on a root host, and only when the side menu handles it.
     */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return controller.isRoot() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && sideMenuHelper != null && sideMenuHelper.handleBack();
    }

    /**
     * Double-press exit on a root, non-embedded app: if more than 2000 ms passed since the last
     * recorded press, it shows a hint and records the time; otherwise it exits. E.g. presses at t
     * and t+1500 exit, presses at t and t+2500 show the hint twice. Embedded apps return false so
     * the caller handles back.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (controller.isRoot() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (sideMenuHelper != null && sideMenuHelper.handleBack())
                return true;

            ZhiyueApplication app = (ZhiyueApplication) getApplication();
            if (!app.isEmbedded()) {
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtils.showExitHint(getActivity());
                    lastBackPressTime = System.currentTimeMillis();
                } else
                    app.exitApp();

                return true;
            }
        }

        return false;
    }

    /**
     * Starts at 0, so the first back press always counts as more than 2000 ms after the last one
     * and shows the hint.
     */
    long lastBackPressTime = 0;

    /**
     * Teardown order: SP page destroyed, current page left without same-type reuse, bitmaps in the
     * content container recycled, user-data cache cleared for the three user-data feed types, then
     * the receiver unregistered if registered.
     */
    @Override
    public void onDestroy() {
        savedBundle = null;
        if (spSubPage != null) {
            spSubPage.onDestroy();
        }
        MainSubPage subPage = getSubPage();
        if (subPage != null) {
            subPage.leave(false);
        }
        BitmapLoader.recycleViews(contentContainer);
        // Feed types other than the three listed leave the user-data manager untouched.
        switch (controller.feedType) {
            case CUTT_USER_DATA_LIKE:
            case CUTT_USER_DATA_COMMENT:
            case CUTT_USER_DATA_POST:
                zhiyueModel.getCuttUserDataManager().clear();
                break;
        }
        if (receiverRegistered) {
            activity.unregisterReceiver(uiUpdateReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Rebuilds the header for the current host; reload calls it after setup, so all values read
     * here are the new ones.
     */
    private void updateHeader(String title, List<ClipMeta.Tag> tags) {
        ImageView header_img = (ImageView) findViewById(R.id.header_img);
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        // The header image replaces the title only when this clip is the first app clip, header
        // images are enabled and the app is not title-only.
        boolean curAllAreaAndFirst = isCurrentClipFirst() && app.isHeaderImageEnabled() && !app.isTitleOnly();
        header_img.setVisibility(curAllAreaAndFirst ? View.VISIBLE : View.GONE);

        TextView titleSub = (TextView) findViewById(R.id.header_title);
        titleSub.setText(title);
        titleSub.setVisibility(curAllAreaAndFirst ? View.GONE : View.VISIBLE);

        // Tags are shown only for the NO_SUB, ORDER and COUPON sub types; any other sub type
        // passes null to showTags.
        List<ClipMeta.Tag> displayTags = null;
        if (ClipMeta.toSubType(controller.getSub()).equals(ClipMeta.SubType.NO_SUB)
                || ClipMeta.toSubType(controller.getSub()).equals(ClipMeta.SubType.ORDER)
                || ClipMeta.toSubType(controller.getSub()).equals(ClipMeta.SubType.COUPON)) {
            displayTags = tags;
        }

        // The clip is looked up in the app clips first and then in StreetClips; if both miss, clip
        // stays null and the clip-based buttons are skipped.
        ClipMetaList clips = zhiyueModel.getAppClips();
        zhiyueModel.getGroupAppClips();
        ClipMeta clip = null;
        if (clips != null) {
            clip = clips.getClip(controller.getClipId());
        }
        if (clip == null) {
            clip = StreetClips.findClip(controller.getClipId());
        }
        // A non-blank tag forces true; otherwise the clip's isNoneAll decides, with false when no
        // clip was found.
        boolean isFirstSubType = (clip != null) ? clip.isNoneAll() : false;
        isFirstSubType = StringUtils.isNotBlank(controller.getTag()) ? true : isFirstSubType;

        // && binds tighter than ||, so the layout is visible unless the page is an OtherFeed or
        // SecondHand page, and a non-blank tag makes it visible even then.
        boolean isSubColumnLayoutVisible = !(getSubPage() instanceof OtherFeedSubPage) && !(getSubPage() instanceof SecondHandSubPage)
                || !StringUtils.isBlank(controller.getTag());
        subColumnHeader.showTags(displayTags, ((ZhiyueApplication) getApplication()).getAppResources().getDisplayMetrics().widthPixels, isFirstSubType,
                isSubColumnLayoutVisible, controller.getTag());

        // When tags exist, the sub-column and title areas become ignored views of the sliding
        // menu, so touches there do not move the menu; they are removed again when there are none.
        boolean exists = (displayTags != null && displayTags.size() > 0);
        if (slidingMenu != null) {
            if (exists) {
                slidingMenu.addIgnoredView(findViewById(R.id.sub_column_location));
                slidingMenu.addIgnoredView(findViewById(R.id.header_title_root));
                slidingMenu.addIgnoredView(findViewById(R.id.sub_column_fake_margin));
            } else {
                slidingMenu.removeIgnoredView(findViewById(R.id.sub_column_location));
                slidingMenu.removeIgnoredView(findViewById(R.id.header_title_root));
                slidingMenu.removeIgnoredView(findViewById(R.id.sub_column_fake_margin));
            }
        }

        // The final block of this method sets btn_header_left's visibility again from
        // backButtonVisible.
        findViewById(R.id.btn_header_left).setVisibility(controller.isSlidingMenuMode() ? View.INVISIBLE : View.VISIBLE);
        if (controller.isSlidingMenuMode())
            enableMenuSwipe();
        else
            disableMenuSwipe();

        View header_post = findViewById(R.id.btn_header_post);
        View header_post_order = findViewById(R.id.btn_header_post_order);
        View header_search = findViewById(R.id.btn_header_search);

        // Both post buttons are hidden on every call so a previous clip's buttons do not linger;
        // the search button is not reset here, so branches that leave it alone keep its earlier
        // visibility.
        header_post.setVisibility(View.GONE);
        header_post_order.setVisibility(View.GONE);

        if (clip != null) {

            // Shop clips get the order-post button; other clips get the styled post button only
            // when contrib is 1, the clip has no sub type and the show type is not 9.
            if (clip.isShop()) {
                header_post_order.setVisibility(View.VISIBLE);
                header_post_order.setOnClickListener(new HeaderShopClickListener(this));
            } else {
                if (clip.getContrib() == 1 && ClipMeta.toSubType(clip.getSub()).equals(ClipMeta.SubType.NO_SUB) && controller.getShowType() != 9) {
                    applyHeaderStyle();
                    header_post.setVisibility(View.VISIBLE);
                    header_post.setOnClickListener(new HeaderPostFromClipListener(this, app));
                }
            }

            if (clip.isProduct()) {
                header_search.setVisibility(View.GONE);
            } else if (StringUtils.isNotBlank(controller.getClipId())) {
                header_search.setOnClickListener(new HeaderSearchListener(this));
                // Show type 9 shows both post and search buttons and replaces the search listener
                // set just above.
                if (controller.getShowType() == 9) {
                    applyHeaderStyle();
                    header_post.setVisibility(View.VISIBLE);
                    header_search.setVisibility(View.VISIBLE);
                    header_search.setOnClickListener(new HeaderSearchClickListener(this));
                    header_post.setOnClickListener(new HeaderPostClickListener(this, app));
                }
            } else {
                header_search.setVisibility(View.GONE);
            }

            // Group clips show the add-group text on the right and always hide search, overriding
            // the branch above.
            if (ClipMeta.toSubType(clip.getSub()).equals(ClipMeta.SubType.GROUP)) {
                View rightText = findViewById(R.id.text_header_right);
                rightText.setVisibility(View.VISIBLE);
                header_search.setVisibility(View.GONE);
                ((TextView) rightText).setText(controllerHelper.getResources().getString(R.string.street_add_group));
                ((TextView) rightText).setOnClickListener(new HeaderGroupClickListener(this));
            }
        } else {
            header_search.setVisibility(View.GONE);
        }

        if (backButtonVisible)
            findViewById(R.id.header).findViewById(R.id.btn_header_left).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.header).findViewById(R.id.btn_header_left).setVisibility(View.INVISIBLE);
    }

    /**
     * Switches the header to a white background with blue icons and title colour; used when a post
     * button is shown on a non-shop clip.
     */
    private void applyHeaderStyle() {
        findViewById(R.id.header).setBackgroundColor(Color.WHITE);
        ((ImageButton) findViewById(R.id.btn_header_post)).setImageResource(R.drawable.post__ios7__blue_new);
        ((ImageButton) findViewById(R.id.btn_open_menu)).setImageResource(R.drawable.article_back_blue);
        ((ImageButton) findViewById(R.id.btn_header_search)).setImageResource(R.drawable.nav_search__ios7_blue_new);
        ((TextView) findViewById(R.id.header_title)).setTextColor(getResources().getColor(R.color.iOS7_a));
    }

    /**
     * Same draft and request code 24 as the requestCodeDraftPostC branch; an ApiException is only
     * printed.
     */
    final void openSecondHandDraft() {
        try {
            TougaoLauncher.startSecondHandAnyPost(getActivity(),
                    new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, controller
                            .getClipId(), -1, "20001"), 24);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the first app clip's id equals the host's clip id ignoring case; an empty or
     * missing list, or a null host clip id, gives false.
     */
    private boolean isCurrentClipFirst() {
        ClipMetaList clips = zhiyueModel.getAppClips();
        if (clips != null && clips.size() > 0) {
            ClipMeta tmp = clips.get(0);
            if (tmp != null) {
                return tmp.getId().equalsIgnoreCase(controller.getClipId());
            }
        }

        return false;
    }

    /**
     * Reloads only when hasAd flips, or the feed type changes to or from MYLIKE_FEED, e.g.
     * CLIP_FEED to MYLIKE_FEED reloads but two different plain clips with the same ad flag do not;
     * reload then copies the new host's values into this.controller.
     */
    public void onControllerChanged(MainHost controller) {
        if (controller.hasAd() == !this.controller.hasAd()
                || (this.controller.feedType != controller.feedType && (controller.feedType == ControllerCallback.FeedType.MYLIKE_FEED || this.controller.feedType == ControllerCallback.FeedType.MYLIKE_FEED))) {
            reload(controller.getShowType(), controller.getTitle(), controller.getFeedType(), controller.getClipId(),
                    controller.getTag(), controller.getSort(), controller.getSub(), controller.isLbs(), controller.hasAd(), controller.needRefresh,
                    controller.tags, controller.shouldDoSwipeToRefresh, controller.params);
        }
    }

    /**
     * Hides the more button, shows the refresh button and hands it to refreshHelper; runs at the
     * start of every reload.
     */
    private void setupRefreshButton(String clipId, ControllerCallback.FeedType feedType) {
        refreshButton = (ImageButton) findViewById(R.id.btn_header_refresh);
        ImageButton more = (ImageButton) findViewById(R.id.btn_header_action_more);
        more.setVisibility(View.GONE);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        refreshButton.setVisibility(View.VISIBLE);
        refreshHelper.setRefreshButton(refreshButton);
    }

    /**
     * The old page is read before controller.setup because getSubPage depends on the host's sub
     * and show type; the new page is read after the header update. The old page leaves before the
     * new one enters.
     */
    @Override
    public void reload(int showType, String title, ControllerCallback.FeedType feedType, String clipId,
            String tag, String sort, int sub, boolean isLbs, boolean hasAd, boolean isRefresh, List<ClipMeta.Tag> tags, boolean shouldDoSwipeToRefresh, Map<String, String> params) {
        LogUtils.d("MainActivityController", "RELAOD title = " + title);
        LogUtils.d("MainActivityController", "RELAOD type = " + feedType);
        LogUtils.d("MainActivityController", "RELAOD clipId = " + clipId);
        LogUtils.d("MainActivityController", "RELAOD showType = " + showType);
        setupRefreshButton(clipId, feedType);

        MainSubPage oldSubPage = getSubPage();

        controller.setup(clipId, tag, title, feedType, showType, hasAd, tags, sub, isLbs, params);
        controller.setShouldDoSwipeToRefresh(shouldDoSwipeToRefresh);

        controller.setSort(sort);
        updateHeader(title, tags);

        MainSubPage newSubPage = getSubPage();

        if (newSubPage != null) {
            // True only after the first show and when the same cached instance is returned, e.g.
            // show type 7 to 8 both give subPageG (true), while 1 to 2 give subPageA and subPageB
            // (false).
            boolean sameShowType = false;
            if (!firstShow) {
                if (oldSubPage != null && newSubPage == oldSubPage)
                    sameShowType = true;
            }

            LogUtils.d("MainActivityController", "sameShowType = " + sameShowType);
            if (controller.isSlidingMenuMode() && (getSubPage() instanceof ClipFeedSubPage)) {
                ((ClipFeedSubPage) newSubPage).setMenuTouchMode(2);
            }

            if (oldSubPage != null)
                oldSubPage.leave(sameShowType);

            newSubPage.enter(sameShowType, isRefresh);
        } else {
            contentContainer.removeAllViews();
            ToastUtils.showRes(getActivity(), R.string.error_clip_type_not_support);
        }
    }

    /**
     * Chooses by sub type first; only NO_SUB looks at the show type. Returns null for sub types
     * not listed and for show types outside 0 to 9, which reload reports as unsupported.
     */
    public MainSubPage getSubPage() {
        switch (ClipMeta.toSubType(controller.getSub())) {
            case ORDER:
                if (orderSubPage == null)
                    orderSubPage = new OrderSubPage(controller, controllerHelper, contentContainer, eventListener);

                return orderSubPage;

            case SP: {
                if (spSubPage == null) {
                    spSubPage = new SpSubPage(slidingMenu, controller, controllerHelper, contentContainer, eventListener, savedBundle, requestCodeBase);
                }
                return spSubPage;
            }
            case COUPON: {
                if (couponSubPage == null) {
                    couponSubPage = new CouponSubPage(slidingMenu, controller, controllerHelper, contentContainer, eventListener, requestCodeCoupon);
                }
                return couponSubPage;
            }
            case PRODUCT:
            case NEW_PRODUCT: {
                if (productSubPage == null) {
                    boolean isGroup = controller.isProductGroup();
                    productSubPage = new ProductSubPage(slidingMenu, controller, controllerHelper, contentContainer, eventListener, isGroup);
                }

                return productSubPage;
            }
            case GROUP: {
                if (groupSubPage == null) {
                    groupSubPage = new GroupSubPage(slidingMenu, controller, controllerHelper, contentContainer, eventListener);
                }
                return groupSubPage;
            }
            case NO_SUB: {
                // The touch mode is computed on every call but used only when a page is first
                // constructed.
                boolean enableSlidingMenu = controller.isSlidingMenuMode();
                int touchMode = enableSlidingMenu ? 2 : 0;
                if (controller.getFeedType() == ControllerCallback.FeedType.USER_FEED) {
                }

                switch (controller.showType) {
                    case 0:
                        if (subPageH == null)
                            subPageH = new SimpleFeedSubPage(articleListAdapter, controller,
                                    controllerHelper, contentContainer, eventListener);
                        return subPageH;
                    case 1:
                        if (subPageA == null)
                            subPageA = new ClipFeedSubPage(slidingMenu, articleListAdapter, controller, controllerHelper,
                                    contentContainer, eventListener, touchMode, 3);
                        return subPageA;

                    case 2:
                        if (subPageB == null)
                            subPageB = new ClipFeedSubPage(slidingMenu, articleListAdapter, controller, controllerHelper,
                                    contentContainer, eventListener, touchMode, 3);
                        return subPageB;
                    case 3:
                        if (subPageC == null)
                            subPageC = new ClipFeedSubPage(slidingMenu, articleListAdapter, controller, controllerHelper,
                                    contentContainer, eventListener, touchMode, 3);
                        return subPageC;
                    case 4:
                        if (subPageI == null)
                            subPageI = new UserFeedSubPage(articleListAdapter, controller,
                                    controllerHelper, contentContainer, eventListener, true);
                        return subPageI;
                    case 5:
                        if (subPageJ == null)
                            subPageJ = new UserFeedSubPage(articleListAdapter, controller,
                                    controllerHelper, contentContainer, eventListener, false);
                        return subPageJ;
                    case 6:
                        if (subPageF == null)
                            subPageF = new MultiRequestSubPage(slidingMenu, articleListAdapter, controller,
                                    controllerHelper, contentContainer, eventListener, touchMode, 3,
                                    requestCodeSubStart, requestCodeSubA, requestCodeSubB, requestCodeSubC, requestCodeSubD,
                                    requestCodeSubE, requestCodeSubEnd);
                        return subPageF;
                    // Show types 7 and 8 share one OtherFeedSubPage instance, so switching between
                    // them counts as the same page in reload.
                    case 7:
                    case 8:
                        if (subPageG == null)
                            subPageG = new OtherFeedSubPage(articleListAdapter, controller, controllerHelper,
                                    contentContainer, eventListener, new SubPageCallbackA(this));
                        return subPageG;
                    case 9:
                        if (secondHandSubPage == null)
                            secondHandSubPage = new SecondHandSubPage(articleListAdapter, controller, controllerHelper, contentContainer, eventListener, new SubPageCallbackB(this));
                        return secondHandSubPage;
                }
                break;
            }
        }

        return null;
    }

    /**
     * Only a root host has a sideMenuHelper to update.
     */
    final void refreshSideMenu() {
        if (controller.isRoot()) {
            sideMenuHelper.updateMenu();
        }
    }

    /**
     * Refreshes the current page only when the shared event listener reports a pending refresh.
     */
    final void resumeSubPage() {
        MainSubPage subPage = getSubPage();

        if (subPage != null && eventListener.isRefreshNeeded()) {
            subPage.refresh(true);
        }
    }

    /**
     * Created with the presenter but registered only for show type 7 in inflateStub.
     */
    private BroadcastReceiver uiUpdateReceiver = new MainReceiver(this);

    @Override
    public void finish() {
        if (controller.isRoot())
            return;
    }

    /**
     * Resumes the current page after the base class handles the show event.
     */
    @Override
    public void onShow() {
        super.onShow();

        if (getSubPage() != null) {
            resumeSubPage();
        }
    }

    /**
     * Turns off the right menu, swipe and back button and turns on the left menu; call before
     * inflateStub for the menu flags to take effect.
     */
    public void resetMenuState() {
        setRightMenuEnabled(false);
        setSwipeEnabled(false);
        setLeftMenuEnabled(true);
        setBackButtonVisible(false);
    }

    /**
     * Builds a clip-feed host from clip metadata, or returns null for null input. The show type
     * comes from CardLink using the template and the application's card config, so the application
     * instance must exist; productGroup is true only when the column type is 11.
     */
    public static MainHost fromClipMeta(ClipMeta meta) {
        if (meta == null)
            return null;

        String clipId = meta.getId();
        String title = meta.getName();
        int columnType = meta.getColumnType();
        int showType = CardLink.getType(meta.getTemplate(), ZhiyueApplication.getInstance().getCardConfig());

        MainHost controller = new MainHost();
        controller.setTitle(title);
        controller.setFeedType(ControllerCallback.FeedType.CLIP_FEED);
        controller.setShowType(showType);
        controller.setClipId(clipId);
        controller.setSub(meta.getSub());
        controller.setLbs(meta.isLbs());
        controller.setOwner(false);
        controller.setProductGroup(columnType == 11);
        controller.setTags(meta.getTags());
        controller.setUserId(null);
        controller.setOwner(false);
        controller.setTag(meta.getFirstTag());
        controller.setParams(meta.getParams());
        controller.setSort(meta.getSort());

        return controller;
    }
}
