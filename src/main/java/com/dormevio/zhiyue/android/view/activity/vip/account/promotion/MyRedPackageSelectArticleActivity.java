/*
 * Lets the member pick one of their own articles and returns it to the caller. ActionHelper runs
 * loadMyArticles in query, and the callback shows the titles in a plain list. A tap sets the
 * article's id and title as the result, then closes the screen. The static getters read those same
 * extras back from the result intent, so the keys are defined in one place.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the member's own articles for a like red packet; returns its id and title.
 */
public class MyRedPackageSelectArticleActivity extends ZhiyueActivity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MyRedPackageSelectArticleActivity.class), requestCode);
    }

    /**
     * Returns null for an intent that did not come from a tap here.
     */
    public static String getArticleId(Intent intent) {
        return intent.getStringExtra("articleId");
    }

    public static String getArticleTitle(Intent intent) {
        return intent.getStringExtra("articleTitle");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_article);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.select_article_title);
        final ListView list = (ListView) findViewById(R.id.list_select_article);
        new ActionHelper<List<VoArticleDetail>>() {
            @Override
            protected void query(Result result) throws Exception {
                result.result = ((ZhiyueApplication) getApplication()).getZhiyueModel().loadMyArticles();
            }
        }.setCallback(new ActionHelper.ActionCallback<List<VoArticleDetail>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, final List<VoArticleDetail> articles, int tag) {
                // Only a null list shows the failure notice; an empty list just shows an empty
                // list.
                if (articles == null) {
                    noticeRes(R.string.get_fail);
                    return;
                }
                // Titles are added in list order, so a row's position indexes the same entry in
                // articles.
                List<String> titles = new ArrayList<String>();
                for (VoArticleDetail article : articles) {
                    titles.add(article.getTitle());
                }
                list.setAdapter(new ArrayAdapter<String>(MyRedPackageSelectArticleActivity.this,
                        android.R.layout.simple_list_item_1, titles));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the final articles list captured by the callback, so the tapped
                        // row always maps to the loaded data.
                        VoArticleDetail article = articles.get(position);
                        setResult(RESULT_OK, new Intent().putExtra("articleId", article.getId())
                                .putExtra("articleTitle", article.getTitle()));
                        finish();
                    }
                });
            }
        }).execute();
    }
}
