/*
 * Drives a topic home screen: a feed list sortable as "new", "ding" or "hot", topped by a header
 * holding a headline banner, two-column rows of hot topics and an attention list. initWithArgs
 * must run first, because it reads the arguments, resolves the model and display metrics, and then
 * bindViews builds the adapter, the scroll listener and a task that refreshes every 30 s.
 * selectedSorts holds the sort state: keys 0 to 2 mark sorts that have been loaded, and key
 * sortCount (3) holds the index of the current sort. A refresh either resets paging and posts a
 * RefreshRunnable through refreshList, or fetches a page directly through loadTopics. onShown
 * posts handler message 2, and onPause, onDestroy and the adapter callback remove it.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.page.BaseFragment;
import com.dormevio.zhiyue.android.view.badge.CueNotifier;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.FeedViewBuilder;
import com.dormevio.zhiyue.android.view.widget.BannerView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 话题主页布局
 *
 */
public class TopicMainFragment extends BaseFragment {

    FrameActivityBase frameActivity;
    String clipId = "";
    String sort = "";
    String subjectId = "";
    int size = 20;
    /**
     * Paging cursor, set back to "0" by resetPaging and by selectSort.
     */
    String next = "0";
    /**
     * The banner height is widthPixels times this ratio; for example, 1080 px gives 351 px.
     */
    float topAdRatio = 0.325f;
    ZhiyueModel zhiyueModel;
    /**
     * 7 × 24 × 3600 × 1000 is 604,800,000 ms, which still fits in int arithmetic before widening
     * to long.
     */
    long reasonTimeStep = 7 * 24 * 3600 * 1000;
    private String title;
    boolean dingSelected;
    LoadMoreListView listView;
    BaseListAdapter<MixFeedItemBvo> feedAdapter;
    View headView;
    String inform = "";

    TextView replyView;
    ImageButton headerRightButton;
    NormalListTagView sortTagView;
    NormalListTagView headSortTagView;
    /**
     * For example, opening on "hot" gives {3→2, 2→1}, meaning the current index is 2 and sort 2
     * has been loaded.
     */
    private Map<Integer, Integer> selectedSorts;
    private String userId;
    private DisplayMetrics displayMetrics;
    /**
     * These three maps must stay in step: index 0 maps to "new"/最新, 1 to "ding"/推荐 and 2 to
     * "hot"/最火, and sortIdsByKey is the inverse of sortKeys.
     */
    static Map<String, Integer> sortIdsByKey;
    static Map<Integer, String> sortKeys;
    static Map<Integer, String> sortLabels;

    boolean firstResume = true;
    private int sortCount;
    /**
     * Declared volatile, so lifecycle writes are visible to other threads without locking; this
     * fragment also runs a scheduled executor and a RefreshThread.
     */
    volatile boolean resumed = true;
    /**
     * Sent as arg2 of the delayed message 2 in onShown.
     */
    int lastSortIndex;
    // 置顶头条
    BannerView<MixFeedItemBvo> topAdBanner = null;
    private Runnable runnable;
    FeedViewBuilder.Options refreshHelper;
    private Resources resources;
    boolean initialized;
    UserPreferences userSettings = null;
    List<Bitmap> photoBitmaps = new ArrayList<Bitmap>();
    AppCountsManager appCountsManager;
    Handler handler = new TopicMainHandler(this);
    int tagPadding;
    private float density;
    String picKey = "key_pic";
    /**
     * A single worker thread runs refreshTask. onDestroy shuts it down.
     */
    private ScheduledExecutorService refreshExecutor = Executors.newSingleThreadScheduledExecutor();
    private Runnable refreshTask;

    int tagHeight;

    /**
     * Built once in setupSortTags and shared by both the list's tag view and the header's tag
     * view.
     */
    ArrayList<NormalListTagView.SortTag> sortTagItems = new ArrayList<NormalListTagView.SortTag>();

    public TopicMainFragment(Activity activity, View rootView) {
        super(activity, rootView);
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isReady() {
        return initialized;
    }

    static {
        sortLabels = new HashMap<Integer, String>();
        sortLabels.put(0, "最新");
        sortLabels.put(1, "推荐");
        sortLabels.put(2, "最火");

        sortIdsByKey = new HashMap<String, Integer>();
        sortIdsByKey.put("new", 0);
        sortIdsByKey.put("ding", 1);
        sortIdsByKey.put("hot", 2);

        sortKeys = new HashMap<Integer, String>();
        sortKeys.put(0, "new");
        sortKeys.put(1, "ding");
        sortKeys.put(2, "hot");
    }

    @Override
    public boolean initWithArgs(Bundle savedInstanceState, Object args) {
        super.initWithArgs(savedInstanceState, args);
        if (activity instanceof FrameActivityBase) {
            frameActivity = (FrameActivityBase) activity;
        }
        if (args != null) {
            // Argument order is fixed: clipId, then title, then sort.
            List<String> params = (List<String>) args;
            clipId = params.get(0);
            title = params.get(1);
            sort = params.get(2);
        }
        // An empty or missing sort falls back to index 1, "ding".
        if (TextUtils.isEmpty(sort))
            sort = sortKeys.get(1);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        appCountsManager = zhiyueModel.getAppCountsManager();
        if (zhiyueModel != null)
            userId = zhiyueModel.getUserId();
        userSettings = ZhiyueApplication.getInstance().getUserPreferences();
        selectedSorts = new HashMap<Integer, Integer>();
        resources = getResources();
        displayMetrics = resources.getDisplayMetrics();
        density = displayMetrics.density;
        // The fragment reports itself ready only once the views have been bound.
        return bindViews(rootView);
    }

    private boolean bindViews(View view) {
        replyView = (TextView) view.findViewById(R.id.tv_atm_replay);
        replyView.setOnClickListener(new ReplyClickListener(this));
        // The counts callback is keyed by clipId; onDestroy releases the same clipId through
        // destory.
        zhiyueModel.getAppCountsManager().addCallback(clipId, new AppCountsCallback(this));
        zhiyueModel.getAppCountsManager().initPop(clipId);
        // 标题
        TextView titleTv = (TextView) view.findViewById(R.id.header_title);
        // A custom title is limited to one line of 100 dp; at density 3 that is 300 px.
        if (TextUtils.isEmpty(title)) {
            titleTv.setText("邻里");
        } else {
            titleTv.setText(title);
            titleTv.setMaxWidth((int) (activity.getResources().getDisplayMetrics().density * 100));
            titleTv.setSingleLine(true);
        }
        tagHeight = resources.getDimensionPixelSize(R.dimen.mommy_favorite_category_height);
        setupSortTags(view);
        view.findViewById(R.id.tv_text_left).setOnClickListener(new FinishClickListener(this));
        headerRightButton = (ImageButton) view.findViewById(R.id.btn_header_right_0);
        headerRightButton.setOnClickListener(new HeaderRightClickListener(this));
        // A view keeps only one click listener, so this listener replaces the FinishClickListener
        // set a few lines above.
        view.findViewById(R.id.tv_text_left).setOnClickListener(new TextLeftClickListener(this));
        listView = (LoadMoreListView) findViewById(R.id.lmlv_atm);
        headView = View.inflate(getActivity(), R.layout.topic_main_head, null);
        // The adapter receives the fragment-form TopicListCallback, so its refresh and load-more
        // events come back to refreshList.
        feedAdapter = new TopicFeedAdapter(this, getActivity(), listView, headView, new FeedItemBinder(this),
                new TopicListCallback(this));

        listView.setOnScrollListener(new TopicScrollListener(this, titleTv));
        initialized = true;
        refreshTask = new TopicRefreshTask(this);
        // The first run is 30 s after binding, and each later run starts 30 s after the previous
        // one ends.
        refreshExecutor.scheduleWithFixedDelay(refreshTask, 30000, 30000, TimeUnit.MILLISECONDS);
        return initialized;
    }

    private void setupSortTags(View view) {
        int tagN = sortLabels.size();
        for (int i = 0; i < tagN; i++) {
            NormalListTagView.SortTag sortTag = new NormalListTagView.SortTag(i, sortLabels.get(i));
            sortTagItems.add(sortTag);
        }
        sortCount = tagN;
        // sort must be one of the three keys; the current index is stored under key sortCount and
        // marked as loaded.
        selectedSorts.put(sortCount, sortIdsByKey.get(sort));
        selectedSorts.put(sortIdsByKey.get(sort), 1);
        if (StringUtils.equals(sort, sortKeys.get(1)))
            dingSelected = true;
        else
            dingSelected = false;

        sortTagView = (NormalListTagView) view.findViewById(R.id.atm_nltv);
        sortTagView.setTextColor(resources.getColorStateList(R.color.sub_column_b_f));
        sortTagView.setTextSize(17);
        sortTagView.setHeight((int) (42 * density));
        sortTagView.setTags(sortTagItems, selectedSorts.get(sortCount));
        sortTagView.setCallback(new SortTagCallback(this));
        // The list's own tag row starts hidden.
        sortTagView.setVisibility(View.GONE);
        sortTagView.setTagInfo(0, clipId, View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FixNavActivity.REQUEST_CODE) {
            if (resultCode == 1) {
                // Result code 1 from the nav screen opens the posting screen.
                openPostSubject();
            }
        } else if (requestCode == 111) {
            // Request code 111 is the one openPostSubject passes, so a successful post refreshes
            // the feed.
            if (resultCode == activity.RESULT_OK)
                feedAdapter.setRefreshing();
        }
    }

    @Override
    public void refreshIfEmpty() {
        super.refreshIfEmpty();
        // Refreshes only when the list is empty and no refresh is running, which avoids a second
        // request.
        if (!feedAdapter.hasData() && !feedAdapter.isRefreshing())
            feedAdapter.setRefreshing();
    }

    @Override
    public void onShown(Object args, boolean isByUser) {
        if (zhiyueModel != null) {
            String newUserId = zhiyueModel.getUserId();
            // A change of user, such as a login or logout, restarts paging from the first page.
            if (!TextUtils.equals(newUserId, userId)) {
                resetPaging();
                userId = newUserId;
            }
            // The first show never refreshes; later shows refresh only when arguments are passed.
            if (!firstResume) {
                if (args != null)
                    refreshList(true);
            }
            firstResume = false;
            resumed = true;
        }
        if (topAdBanner != null) {
            topAdBanner.onResume();
        }
        Message message = handler.obtainMessage(2);
        message.what = 2;
        message.arg1 = 0;
        message.arg2 = lastSortIndex;
        // The message carries lastSortIndex and fires after 1 s unless a pause or a completed
        // refresh removes it first.
        handler.sendMessageDelayed(message, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (topAdBanner != null) {
            topAdBanner.onPause();
        }
        // Cancels the pending message 2 so that it does not run while the fragment is paused.
        handler.removeMessages(2);
    }

    @Override
    public void finish() {
    }

    @Override
    public void onDestroy() {
        if (appCountsManager != null) {
            appCountsManager.destory(clipId);
        }
        // Removes the RefreshRunnable still waiting on the header button, if one is pending.
        headerRightButton.removeCallbacks(runnable);
        resumed = false;
        refreshTask = null;
        // shutdownNow stops any further periodic runs and interrupts a run that is in progress.
        refreshExecutor.shutdownNow();
        if (topAdBanner != null)
            topAdBanner.destory();
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    final void refreshList(boolean callback) {
        // A full refresh scrolls to the top and resets the cursor before reloading; a false value
        // keeps both.
        if (callback) {
            listView.setSelection(0);
            resetPaging();
        }

        runnable = new RefreshRunnable(this, callback);
        // The runnable is posted with a 30 ms delay on a view, so it runs on the UI thread after
        // the current work; it is kept in a field so onDestroy can remove it.
        headerRightButton.postDelayed(runnable, 30l);
    }

    private void resetPaging() {
        next = "0";
        inform = "";
        ResetPagingTask task = new ResetPagingTask(this);
        task.setCallback(new ResetPagingCallback(this)).execute();
    }

    final void loadTopics(boolean isRefresh) {
        String sortArg = sort;
        LoadTopicsTask task = new LoadTopicsTask(this);
        // isRefresh is passed to the callback, which decides whether the page replaces or extends
        // the list.
        task.setCallback(new LoadTopicsCallback(this, isRefresh)).execute();
    }

    final void openPostSubject() {
        SubjectPostActivity.start(getActivity(), null, null, clipId, true, 111, false);
    }

    final void renderTop(TopicTopBean topBean) {
        // A fresh header is inflated on every call, replacing the one inflated in bindViews.
        headView = View.inflate(getActivity(), R.layout.topic_main_head, null);
        headSortTagView = (NormalListTagView) headView.findViewById(R.id.tmh_nltv);
        headSortTagView.setTextSize(16);
        headView.findViewById(R.id.tv_tmh_ranking).setOnClickListener(new RankingEntryClickListener(this));
        setupSortTagView(headSortTagView);
        if (feedAdapter.getHeaderView() == null) {
            bindTop(topBean);
        } else
            bindTop(topBean);
        feedAdapter.addHeaderView(headView);
        // Every call starts a new RefreshThread.
        startRefreshThread();
    }

    private void startRefreshThread() {
        RefreshThread td = new RefreshThread(this);
        td.start();
    }

    final ArrayList<CharSequence> queryRecentPhotos() {
        ArrayList<CharSequence> paths = new ArrayList<CharSequence>();
        String root = Environment.getExternalStorageDirectory().toString();
        ContentResolver contentResolver = activity.getContentResolver();
        String[] cursorColumns = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,};
        // Rows are JPEG or PNG images, walked in descending _ID order.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursorColumns,
                MediaStore.Images.ImageColumns.MIME_TYPE + "=?" + " OR " + MediaStore.Images.ImageColumns.MIME_TYPE
                        + "=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.ImageColumns._ID + " DESC");
        long latest = 0;
        long lastPhotoTime = userSettings.getLastPhotoTime(userId);

        String path = null;
        if (cursor != null) {
            int count = 0;
            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // Only images under the listed DCIM camera folders are considered; all others are
                // skipped.
                if (!path.startsWith(root + "/DCIM/100MEDIA") && !path.startsWith(root + "/DCIM/Camera/")
                        && !path.startsWith(root + "DCIM/100Andro"))
                    continue;
                Log.i("image path=", path);
                try {
                    ExifInterface ei = new ExifInterface(path);
                    String ds = ei.getAttribute(ExifInterface.TAG_DATETIME);
                    // The scan stops at the first camera photo that has no EXIF date, is one day
                    // old or more, or is not newer than the stored last-photo time.
                    if (ds == null)
                        break;
                    long dtl = DateUtils.parseExifDate(ds);
                    if (!isWithinOneDay(System.currentTimeMillis(), dtl))
                        break;
                    if (dtl <= lastPhotoTime)
                        break;
                    paths.add(path);
                    count++;
                    if (count == 1)
                        latest = dtl;
                    // At most three paths are collected, because the third one makes count reach 3
                    // and ends the loop.
                    if (count > 2)
                        break;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while reading EXIF returns null instead of a list.
                    return null;
                }
            }
        }
        // The result is the accepted paths followed by the first photo's EXIF time. For example,
        // two hits give [p1, p2, "t1"], and no hit gives an empty list.
        if (latest != 0)
            paths.add(String.valueOf(latest));
        if (cursor != null)
            cursor.close();
        return paths;
    }

    private boolean isWithinOneDay(long currentTimeMills, long dtl) {
        // 1000 × 3600 × 24 is 86,400,000 ms. A gap of exactly that much counts as outside the day,
        // and a photo time in the future counts as within it.
        if (currentTimeMills - dtl >= 1000 * 3600 * 24) {
            return false;
        }
        return true;
    }

    private void setupSortTagView(NormalListTagView startTagView) {
        startTagView.setTags(sortTagItems, selectedSorts.get(sortCount));
        startTagView.setTagInfo(0, clipId, 9);
        // The cue is shown only when the clip's ctime has been modified.
        if (zhiyueModel.getAppCountsManager().isCtimeClipModified(clipId))
            CueNotifier.showCue(activity, 0, 1, 38, clipId, false);
        startTagView.setCallback(new HeaderSortTagCallback(this));
    }

    void selectSort(NormalListTagView startTagView, int index) {
        // A null entry here means this sort has never been loaded.
        Integer selectIndex = selectedSorts.get(index);
        startTagView.setSelect(index);
        sort = sortKeys.get(index);
        // Switching to "new" clears the post cue and the ding cue.
        if (sortKeys.get(0).equals(sort)) {
            CueNotifier.clearPostCue(activity, clipId);
            CueNotifier.clearDingCue(activity, clipId);
        }
        // There are three cases. A sort that has never been loaded gets a full refresh and is
        // marked loaded. Tapping the current sort again gets a full refresh. Switching back to a
        // sort loaded before restarts the cursor and fetches directly; from the header row, this
        // also scrolls to position 2.
        if (selectIndex == null) {
            listView.setSelection(0);
            refreshList(true);
            selectedSorts.put(index, 1);
        } else if (index == selectedSorts.get(sortCount)) {
            // 刷新
            listView.setSelection(0);
            refreshList(true);
        } else {
            if (startTagView == headSortTagView) {
                listView.setSelection(2);
            }
            next = "0";
            inform = "";
            loadTopics(true);
        }

        if (StringUtils.equals(sort, sortKeys.get(1)))
            dingSelected = true;
        else
            dingSelected = false;
        // The new index is stored only after the comparison above, because that comparison needs
        // the previous one.
        selectedSorts.put(sortCount, index);
    }

    private void bindTop(TopicTopBean topBean) {
        if (topBean != null) {
            bindHeadlines(topBean);
            bindHotTopics(topBean);
            bindAttention(topBean);
        } else {
            // With no top data, the whole header is hidden.
            headView.setVisibility(View.GONE);
        }
    }

    private void bindAttention(TopicTopBean topBean) {
        List<TopicListBean> results;
        results = topBean.getRecommendSubs2();
        final LinearLayout attentionLayout = (LinearLayout) headView.findViewById(R.id.ll_tmh_attention);
        int delChild = attentionLayout.getChildCount();
        // The first two children are fixed and kept. The rest are removed from the end so the
        // remaining indexes stay valid; five children means removing 4, 3 and 2.
        if (delChild > 2) {
            for (int i = delChild - 1; i > 1; i--) {
                attentionLayout.removeViewAt(i);
            }
        }
        int attentionN = 0;
        if (results != null)
            attentionN = results.size();
        else
            attentionLayout.setVisibility(View.GONE);
        if (attentionN > 0) {
            LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < attentionN; i++) {
                TopicListBean topicListBean = results.get(i);
                View view = View.inflate(getActivity(), R.layout.item_topic_attention, null);

                if (topicListBean != null) {
                    ImageView portrait = (ImageView) view.findViewById(R.id.iv_ita_portrait);
                    TextView title = (TextView) view.findViewById(R.id.tv_ita_title);
                    TextView join = (TextView) view.findViewById(R.id.tv_ita_join);
                    TextView dynamic = (TextView) view.findViewById(R.id.tv_ita_dynamic);
                    String imageId = topicListBean.getImageId();
                    ImageLoader.getInstance().displayImage(imageId, portrait);
                    title.setText("#" + topicListBean.getTitle() + "#");
                    join.setText(topicListBean.getActionCount() + "人参与");
                    dynamic.setText(topicListBean.getDynamicCount() + "条动态");
                    // The tag holds the item's position in results; null entries are skipped but
                    // still use up a position.
                    view.setTag(Integer.valueOf(i));
                    view.setOnClickListener(new AttentionItemClickListener(this, topicListBean));
                    attentionLayout.addView(view, attentionLayout.getChildCount(), lineLp);
                }
            }
            headView.findViewById(R.id.ll_tmh_new_line).setOnClickListener(new NewLineClickListener(this));
        } else {
            // An empty list also hides the attention block, just as a null list does at the branch
            // above.
            attentionLayout.setVisibility(View.GONE);
        }
    }

    private void bindHotTopics(TopicTopBean topBean) {
        List<TopicListBean> likeList = topBean.getRecommendSubs();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = (int) (8 * density);
        if (likeList != null && likeList.size() > 0) {
            int rowN;

            final LinearLayout hotLayout = (LinearLayout) headView.findViewById(R.id.ll_tmh_hot_container);
            headView.findViewById(R.id.ll_tmh_hot_line).setOnClickListener(new HotLineClickListener(this));
            boolean isOdd = false;
            // This local size is the number of hot topics, not the page-size field.
            int size = likeList.size();
            if (size % 2 == 1) {
                isOdd = true;
            }
            // Rows of two: rowN is size/2 rounded up, so five topics give three rows.
            if (isOdd) {
                rowN = (int) (size / 2) + 1;
            } else {
                rowN = size / 2;
            }
            for (int i = 0; i < rowN; i++) {
                LinearLayout item = (LinearLayout) View
                        .inflate(getActivity(), R.layout.item_gridview_topic_like, null);
                // Row i shows item i*2 on the left and item i*2+1 on the right.
                TopicListBean topicListBean = likeList.get(i * 2);
                View view;
                if (topicListBean != null) {
                    String imageId = topicListBean.getImageId();
                    RoundImageView portrait = (RoundImageView) item.findViewById(R.id.iv_igtl_portrait);
                    ImageLoader.getInstance().displayRoundImage(imageId, portrait);
                    TextView title = (TextView) item.findViewById(R.id.tv_igtl_title);
                    title.setText("#" + topicListBean.getTitle() + "#");
                    TextView desc = (TextView) item.findViewById(R.id.tv_igtl_desc);
                    StringBuilder descText = new StringBuilder();
                    descText.append(topicListBean.getActionCount()).append("人参与 | ")
                            .append(topicListBean.getDynamicCount()).append("条动态");
                    desc.setText(descText.toString());
                    view = item.findViewById(R.id.rl_igtl_left);
                    View left = view;
                    // Each cell is half the screen width minus 40 dp; at 1080 px and density 3
                    // that is (1080 − 120) / 2 = 480 px, with a height of 144 px.
                    left.getLayoutParams().width = (int) ((displayMetrics.widthPixels - 40 * density) / 2);
                    left.getLayoutParams().height = (int) (48 * density);
                    left.requestLayout();
                    left.setOnClickListener(new HotItemLeftClickListener(this, topicListBean, i));

                }
                // On an odd count the last row has no partner, so the right cell and its divider
                // are hidden.
                if (i == rowN - 1 && isOdd) {

                    item.findViewById(R.id.rl_igtl_right).setVisibility(View.GONE);
                    view = item.findViewById(R.id.view_igtl_line);
                    view.setVisibility(View.GONE);
                } else {
                    topicListBean = likeList.get(i * 2 + 1);
                    if (topicListBean != null) {
                        String imageId = topicListBean.getImageId();
                        RoundImageView iv = (RoundImageView) item.findViewById(R.id.iv_igtl_portrait_right);
                        ImageLoader.getInstance().displayRoundImage(imageId, iv);
                        TextView title = (TextView) item.findViewById(R.id.tv_igtl_title_right);
                        title.setText("#" + topicListBean.getTitle() + "#");
                        TextView desc = (TextView) item.findViewById(R.id.tv_igtl_desc_right);
                        StringBuilder descText = new StringBuilder();
                        descText.append(topicListBean.getActionCount()).append("人参与 | ")
                                .append(topicListBean.getDynamicCount()).append("条动态");
                        desc.setText(descText.toString());
                        view = item.findViewById(R.id.rl_igtl_right);
                        LinearLayout.LayoutParams rightLp = new LinearLayout.LayoutParams(
                                (int) (displayMetrics.widthPixels - 40 * density) / 2,
                                (int) (48 * density));
                        view.setLayoutParams(rightLp);
                        view.requestLayout();
                        view.setOnClickListener(new HotItemRightClickListener(this, topicListBean, i));
                    }
                }

                hotLayout.addView(item, lp);
            }
            headView.findViewById(R.id.ll_tmh_recommend).setVisibility(View.VISIBLE);
        } else {
            headView.findViewById(R.id.ll_tmh_recommend).setVisibility(View.GONE);
        }
    }

    private void bindHeadlines(TopicTopBean topBean) {

        List<MixFeedItemBvo> data = topBean.getHeadlines();
        if (data != null && data.size() > 0) {
            // The previous banner is destroyed and the field cleared before a new one is built,
            // because only the banner in topAdBanner receives the onResume, onPause and destory
            // calls.
            if (topAdBanner != null) {
                topAdBanner.destory();
                topAdBanner = null;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (displayMetrics.widthPixels * topAdRatio));
            topAdBanner = new HeadlineBannerView(this, (LinearLayout) headView.findViewById(R.id.ll_tmh_container),
                    getActivity(), data, lp);
            LinearLayout.LayoutParams bannerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    (int) (displayMetrics.widthPixels * topAdRatio));
            topAdBanner.setBannerLayoutParams(bannerLp);
            topAdBanner.getBannerView().setRequestEventView(listView);
            headView.findViewById(R.id.ll_tmh_container).setVisibility(View.VISIBLE);

        } else {
            headView.findViewById(R.id.ll_tmh_container).setVisibility(View.GONE);
        }
    }

    public LoadMoreListView getListView() {
        return listView;
    }

}
