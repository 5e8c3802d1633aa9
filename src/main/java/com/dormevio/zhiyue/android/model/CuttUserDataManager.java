/*
 * Holds the article details of an open user data feed; clear empties the list in place and keeps
 * the same list object.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of a user's data feed (likes, comments, posts) while such a feed is open.
 */
public class CuttUserDataManager {

    /**
     * Final, so holders of this list always see the current contents.
     */
    final List<VoArticleDetail> articles = new ArrayList<VoArticleDetail>();

    public void clear() {
        articles.clear();
    }
}
