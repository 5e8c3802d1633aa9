/*
 * Reads the user id from the intent, fetches up to twenty of that user's articles through the
 * model on a background helper, and lists their titles. A tapped row opens its article. A tapped
 * ding button picks member or points mode from the signed-in user and calls dingArticle with ask
 * set, so the terms are fetched before the model does the ding.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's posts (extra "userId"); a row opens its article, its ding button offers to push
 * the post to the top of its clip, as a member or for points.
 */
public class OtherProfilePostsActivity extends FragmentActivity {

    String userId;
    ZhiyueModel zhiyueModel;
    PostsAdapter listAdapter;

    public static void start(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, OtherProfilePostsActivity.class).putExtra("userId", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_profile_posts);
        userId = getIntent().getStringExtra("userId");
        zhiyueModel = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        listAdapter = new PostsAdapter();
        ((ListView) findViewById(R.id.list_other_posts)).setAdapter(listAdapter);
        // The first load runs as soon as the list is attached, and the list stays empty until it
        // returns.
        listAdapter.reload(true);
    }

    /** With ask, fetches the ding terms and offers them; otherwise dings the article. */
    void dingArticle(ArticleBvo article, boolean isMemberDing, boolean ask) {
        if (ask) {
            // The callback receives this activity, the mode and the article, so the later step has
            // everything it needs to ding.
            zhiyueModel.requestDing(isMemberDing, new DingActionCallback(this, isMemberDing, article));
        } else {
            // Sends the article id together with its clip id, since the ding pushes the post to
            // the top of that clip; the handler reports back to this activity.
            zhiyueModel.dingArticle(article.getId(), article.getClipId(), isMemberDing, false, new DingResultHandler(this, false));
        }
    }

    void showMessage(String message) {
        ToastUtils.show(this, message);
    }

    /** The user's posts, a ding button on each. */
    class PostsAdapter extends BaseAdapter {
        List<ArticleBvo> posts = new ArrayList<ArticleBvo>();

        /** Loads the posts from the server again. */
        void reload(boolean refresh) {
            new ActionHelper<List<ArticleBvo>>() {
                @Override
                protected void query(Result result) throws Exception {
                    // The user id is URL-encoded so a space or & in it cannot break the query; for
                    // example "a b" becomes "a+b". Only the first 20 items are requested.
                    result.result = zhiyueModel.loadPage("articles?limit=20&userId=" + java.net.URLEncoder.encode(userId, "UTF-8"),
                            ArticleBvo.class).items;
                }
            }.setCallback(new ActionHelper.ActionCallback<List<ArticleBvo>>() {
                @Override
                public void onBegin() {
                }

                @Override
                public void handle(Exception e, List<ArticleBvo> result, int tag) {
                    // A null result counts as a failure: the error is shown and the old list stays
                    // on screen.
                    if (result == null) {
                        ToastUtils.showError(OtherProfilePostsActivity.this, e);
                        return;
                    }
                    // The whole list is replaced rather than appended to, and then the view
                    // redraws.
                    posts = result;
                    notifyDataSetChanged();
                }
            }).execute();
        }

        @Override
        public int getCount() {
            return posts.size();
        }

        @Override
        public ArticleBvo getItem(int position) {
            return posts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows are identified by position, so their ids shift whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row gets its title and both listeners set again below, so a reused view
            // never acts on the article it showed before.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_other_profile_post, parent, false);
            final ArticleBvo article = getItem(position);
            ((TextView) view.findViewById(R.id.tv_other_post_title)).setText(article.getTitle());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ArticleOpener(OtherProfilePostsActivity.this).openArticle(article.getId(), false, 0);
                }
            });
            view.findViewById(R.id.btn_other_post_ding).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Member mode is used only when someone is signed in and is a VIP; a
                    // signed-out user or a non-member goes the points way.
                    dingArticle(article, zhiyueModel.getUser() != null && zhiyueModel.getUser().isVip(), true);
                }
            });
            return view;
        }
    }
}
