/*
 * Adapts a list of article details for a ListView. setArticles swaps in a new list and triggers a
 * redraw, and getView fills the three text fields of a main_article_item row from the article at
 * that position.
 */
package com.dormevio.zhiyue.android.view.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed's articles, one row each: title, summary and author.
 */
public class ArticleListAdapter extends BaseAdapter {

    final ZhiyueModel zhiyueModel;
    /**
     * Starts empty so getCount works before the first setArticles; a null list passed later would
     * make getCount throw.
     */
    List<VoArticleDetail> articles = new ArrayList<VoArticleDetail>();

    public ArticleListAdapter(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void setArticles(List<VoArticleDetail> articles) {
        // The list is held by reference, so later changes to it show only after
        // notifyDataSetChanged.
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public VoArticleDetail getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, but all three texts are set every time, so no stale values carry
        // over.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.main_article_item, parent, false);
        VoArticleDetail article = getItem(position);
        ((TextView) view.findViewById(R.id.article_title)).setText(article.getTitle());
        ((TextView) view.findViewById(R.id.article_summary)).setText(article.getSummary());
        ((TextView) view.findViewById(R.id.article_user)).setText(article.getUserName());
        return view;
    }
}
