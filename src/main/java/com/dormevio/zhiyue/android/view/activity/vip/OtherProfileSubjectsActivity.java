/*
 * Sets up a load-more list whose rows are filled by the binder and whose paging is driven by the
 * list callback. It then asks for the first page of the user's "subject" activities while a
 * loading view is shown. Results from ActivitiesQueryTask go to ActivitiesLoadCallback. A failed
 * load leaves the loading view in place as a retry that calls back into this activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.ErrorViewHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

/**
 * Another user's topic posts (extra "userId"), 20 a page: the topic, the post, its time, its
 * first image with their count and its clip; a failed load offers a retry.
 */
public class OtherProfileSubjectsActivity extends ZhiyueActivity {

    ZhiyueModel zhiyueModel;
    String userId;
    LoadMoreListView loadMoreListView;
    SubjectHolderCreator listAdapter;
    ErrorViewHelper loadingView;
    ArticleOpener articleOpener;

    public static void start(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, OtherProfileSubjectsActivity.class).putExtra("userId", userId));
    }

    /** The views of a row. */
    class SubjectViewHolder extends ViewHolderAdapter.ViewHolder {
        ImageView picImage;
        TextView articleTitle;
        TextView articleContent;
        TextView articleFrom;
        TextView picsCount;
        TextView createTime;
        FrameLayout picLayout;
        TextView subjectTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_profile_subjects);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        userId = getIntent().getStringExtra("userId");
        articleOpener = new ArticleOpener(this);
        // The loading text also serves as the error view; its listener is given this activity so a
        // retry can start the load again.
        loadingView = new ErrorViewHelper((TextView) findViewById(R.id.tv_subjects_loading), new SubjectsReloadListener(this));
        loadMoreListView = (LoadMoreListView) findViewById(R.id.list_subjects);
        // The adapter is given the list view, the empty view, the row binder and the paging
        // callback, so it manages the rows from here on.
        listAdapter = new SubjectHolderCreator(this, this, R.layout.item_other_profile_subject, loadMoreListView,
                findViewById(R.id.tv_subjects_empty), new SubjectItemBinder(this), new SubjectsListCallback(this));
        refreshList();
    }

    /** Loads the user's activities of the type: the first page again (refresh), or the next. */
    void loadActivities(String userId, String type, boolean refresh, boolean cleanCache) {
        // Both flags go to the task unchanged; the callback is given this activity so it can fill
        // the list and handle failures.
        new ActivitiesQueryTask(this, refresh, cleanCache, userId, type).setCallback(new ActivitiesLoadCallback(this)).execute();
    }

    void refreshList() {
        // The loading view is shown before the request so the screen is never blank while the
        // request runs.
        loadingView.setStatus(android.view.View.VISIBLE, true);
        // A refresh with the cache cleaned, which always asks for the first page of type
        // "subject".
        loadActivities(userId, "subject", true, true);
    }

    void setEmptyViewVisibility(int visibility) {
        findViewById(R.id.tv_subjects_empty).setVisibility(visibility);
    }
}
