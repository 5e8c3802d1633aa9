/*
 * List adapter for the suggestion list; it builds the same ResultHolder with the same five view
 * ids as SearchResultAdapter, so its row layout must contain those ids.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

class SearchSuggestionAdapter extends BaseListAdapter {

    final SubjectSearchActivity activity;


    SearchSuggestionAdapter(SubjectSearchActivity searchActivity, Activity context, int layoutId, LoadMoreListView listView, View emptyView, ViewHolderAdapter.AdapterConfig config, BaseListAdapter.ListAdapterCallback callback) {
        super(context, layoutId, listView, emptyView, config, callback);
        activity = searchActivity;
    }

    @Override
    public ViewHolderAdapter.ViewHolder createViewHolder(View view) {
        // The holder is created through the activity instance because ResultHolder is an inner
        // class, and any id missing from the layout leaves that field null.
        SubjectSearchActivity.ResultHolder holder = this.activity.new ResultHolder();
        holder.portrait = (RoundImageView) view.findViewById(R.id.riv_ifa_portrait);
        holder.title = (TextView) view.findViewById(R.id.tv_ifa_title);
        holder.desc = (TextView) view.findViewById(R.id.tv_ifa_desc);
        holder.join = (TextView) view.findViewById(R.id.tv_ifa_join);
        holder.dynamic = (TextView) view.findViewById(R.id.tv_ifa_dynamic);
        return holder;
    }
}
