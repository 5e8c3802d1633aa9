/*
 * Reuses the inherited OtherProfilePostsActivity list for one user. The list is opened through an
 * intent carrying "userId", "type" and, from launch, an "id". Once the base screen is set up, its
 * header title is replaced with the posts title.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.vip.OtherProfilePostsActivity;

/**
 * The posts of a user, of one kind ("103": friends' updates), under a title: the list of
 * OtherProfilePostsActivity, for the user of the extra "userId".
 */
public class ArticlePostsListActivity extends OtherProfilePostsActivity {

    public static void start(Activity activity, String userId, String type, int requestCode) {
        Intent intent = new Intent(activity, ArticlePostsListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        // Started for a result, so the caller's onActivityResult gets requestCode back when this
        // screen finishes. launch starts the screen without a result and also passes the day id.
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the user's posts of a day (id) of the given kind. */
    public static void launch(Activity activity, String userId, String id, String type) {
        Intent intent = new Intent(activity, ArticlePostsListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first so that the layout holding header_title exists before
        // it is looked up.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.feed_posts_title);
    }
}
