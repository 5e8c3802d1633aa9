/*
 * Manages three message lists that share one screen, keyed by the type strings "-1", "3" and "10",
 * each pairing a LoadMoreListView with its own MessageListAdapter. switchType makes one list
 * visible, attaches its adapter and its refresh and scroll listeners, and fetches data when that
 * list is still empty. Loading runs through one MessageLoadTask whose LoadCallback hides the
 * progress bar, shows an error toast or fills the adapter, and sets the list's more-data footer
 * from the result's next marker. The current type is shared state that the list and adapter
 * lookups read, so nothing is shown or loaded until switchType has set it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.DataLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.media.MediaHelper;
import com.dormevio.zhiyue.android.view.support.MessageLoadTask;
import com.dormevio.zhiyue.android.view.activity.article.comment.ArticleAdapter;
import com.dormevio.zhiyue.android.view.badge.CueNotifier;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListManager {
    /**
     * Key of the visible list. It stays null until the first switchType call.
     */
    String type;
    final ArticleAdapter articleAdapter;
    final Activity activity;
    final ProgressBar progressBar;
    /**
     * The constructor fills both maps with the same three keys, so each of those types has both a
     * list view and an adapter.
     */
    HashMap<String, LoadMoreListView> listViews = new HashMap<String, LoadMoreListView>();
    HashMap<String, MessageListAdapter> listControllers = new HashMap<String, MessageListAdapter>();
    final String userId;
    final ZhiyueApplication application;
    final ZhiyueModel zhiyueModel;
    /**
     * One load task serves every list. switchType and destroy cancel it while it has not finished.
     */
    MessageLoadTask loadTask;

    public MessageListManager(final ZhiyueApplication application, Activity activity, String userId,
                              LoadMoreListView articleListView,
                              LoadMoreListView noticeListView,
                              LoadMoreListView notifyListView,
                              ArticleAdapter articleAdapter, ProgressBar progressBar,
                              MediaHelper mediaHelper, MessageListAdapter.ItemAction itemAction, MessageListAdapter.UserAction ua) {
        this.application = application;
        this.zhiyueModel = application.getZhiyueModel();
        this.activity = activity;
        this.userId = userId;
        this.articleAdapter = articleAdapter;
        this.progressBar = progressBar;
        loadTask = new MessageLoadTask(zhiyueModel);

        listViews.put("-1", articleListView);
        listViews.put("3", noticeListView);
        listViews.put("10", notifyListView);

        // Each adapter starts with an empty list, which makes switchType load it the first time
        // its type is shown.
        MessageListAdapter noticeAdapter = new MessageListAdapter(articleListView, new ArrayList<Message>(0), activity, application.getImageLoader(),
                application, articleAdapter, mediaHelper, itemAction, ua);
        MessageListAdapter newsAdapter = new MessageListAdapter(noticeListView, new ArrayList<Message>(0), activity, application.getImageLoader(),
                application, articleAdapter, mediaHelper, itemAction, ua);
        MessageListAdapter actionAdapter = new MessageListAdapter(notifyListView, new ArrayList<Message>(0), activity, application.getImageLoader(),
                application, articleAdapter, mediaHelper, itemAction, ua);
        listControllers.put("-1", noticeAdapter);
        listControllers.put("3", newsAdapter);
        listControllers.put("10", actionAdapter);
    }

    public Boolean switchType(String type) {
        if (this.type == type) return true;
        // The pending load and any pull-to-refresh state belong to the old list, so they are
        // stopped before type changes.
        cancelLoadTask();
        stopRefreshing();
        if (getListView() != null) getListView().setVisibility(View.GONE);
        // type is stored before the lookup. An unknown type therefore leaves the old list hidden,
        // and later lookups return null.
        this.type = type;
        if (getListView() == null || getAdapter() == null) return false;
        getListView().setVisibility(View.VISIBLE);
        getListView().setAdapter(getAdapter());
        getListView().setOnRefreshListener(new RefreshListener(this));
        getListView().setOnScrollListener(new ScrollListener(this));
        // Only an empty adapter triggers a fetch, and returning to a list that already holds
        // messages shows them as they are. The footer reads no-more-data until the response
        // decides.
        if (getAdapter().getList().size() <= 0) {
            getListView().setNoMoreData();
            loadRemote(DataLoader.LoadMode.REMOTE_FIRST);
        }
        return true;
    }

    private LoadMoreListView getListView() {
        return listViews.get(type);
    }

    private MessageListAdapter getAdapter() {
        return listControllers.get(type);
    }

    final void loadRemote(DataLoader.LoadMode mode) {
        loadTask.load(userId, DataLoader.LoadMode.REMOTE, type, new LoadCallback(type));
    }

    private void updateMoreState(Boolean hasMore) {
        if (hasMore) {
            getListView().setMore(new MoreListener(this));
        } else {
            getListView().setNoMoreData();
        }
    }

    /**
     * Receives load results. It keeps the type it was created for, while the list and adapter it
     * updates are looked up from the manager's current type.
     */
    class LoadCallback implements MessageLoadTask.LoadListener {

        final String type;

        public LoadCallback(String type) {
            this.type = type;
        }

        @Override
        public void onLoaded(DataLoader.LoadMode loadMode, final MessageLoadTask.LoadResult result) {
            // The progress bar is hidden first on every outcome, and refreshing is stopped last,
            // so neither stays on after an error.
            progressBar.setVisibility(View.GONE);
            // A null result carries no error, so showError shows the general one.
            if (result == null || result.e != null) {
                ToastUtils.showError(activity, result != null ? result.e : null);
            } else {
                CueNotifier.show(activity);
                List<Message> newsList = result.data.getItems();
                for (Message message : newsList) {
                }
                getAdapter().setList(newsList);
                // A next marker of "-1" sets the no-more-data footer. Any other value installs a
                // MoreListener for a further page.
                updateMoreState(result.data.getNext().equals("-1") ? false : true);
            }

            stopRefreshing();
        }

        @Override
        public void onBeginLoad() {
            // Shows the progress bar and puts the list footer into its loading state before the
            // request runs.
            progressBar.setVisibility(View.VISIBLE);
            getListView().setLoadingData();
        }
    }


    final boolean isLoading() {
        // Any task status other than FINISHED, PENDING included, counts as loading. So does a list
        // that is fetching more.
        return getListView().isLoadingMore() || (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED);
    }

    final boolean isRefreshing() {
        // With no list for the current type, this reports false.
        return getListView() != null ? getListView().isRefreshing() : false;
    }

    private void cancelLoadTask() {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelTask(true);
        }
    }

    private void stopRefreshing() {
        if (isRefreshing()) getListView().onRefreshComplete();
    }

    /**
     * Does the same cleanup switchType does before leaving a list, without hiding the list.
     */
    final void destroy() {
        cancelLoadTask();
        stopRefreshing();
    }

}
