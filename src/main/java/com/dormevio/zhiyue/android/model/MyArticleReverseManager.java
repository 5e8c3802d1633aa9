/*
 * Loads the user's own articles, sorts them newest first, and only then publishes the list to the
 * volatile field.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The signed-in user's own articles, newest first; null until loaded.
 */
public class MyArticleReverseManager {

    /**
     * Volatile, so a thread reading after load assigns it sees the new list.
     */
    public volatile List<VoArticleDetail> myArticleReverse;

    public void load(ZhiyueModel zhiyueModel) throws IOException {
        List<VoArticleDetail> articles = zhiyueModel.loadMyArticles();
        // The list is sorted in place before it is assigned, so readers never see it unsorted.
        Collections.sort(articles, new Comparator<VoArticleDetail>() {
            public int compare(VoArticleDetail a, VoArticleDetail b) {
                // Compares b with a, giving descending order; for example, times 5 and 9 put 9
                // first.
                return Long.compare(b.getCreateTime(), a.getCreateTime());
            }
        });
        myArticleReverse = articles;
    }
}
