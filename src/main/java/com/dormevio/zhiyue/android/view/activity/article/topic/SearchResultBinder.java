/*
 * Fills one search-result row from a TopicListBean with the portrait, the "#"-wrapped title with
 * the typed keyword colored, the description and the two counts, then attaches a
 * ResultClickListener that returns that subject.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.growingio.android.sdk.agent.VdsAgent;

class SearchResultBinder implements ViewHolderAdapter.AdapterConfig {
    final SubjectSearchActivity activity;

    SearchResultBinder(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, Object item, ViewHolderAdapter.ItemPosition info) {
        if (item != null) {
            TopicListBean bean = (TopicListBean) item;
            if (bean != null) {
                // The row's tag must hold a ResultHolder, or this cast fails.
                SubjectSearchActivity.ResultHolder holder = (SubjectSearchActivity.ResultHolder) view.getTag();
                if (StringUtils.isNotBlank(bean.getImageId()))
                    ImageLoader.getInstance().displayImage(bean.getImageId(), holder.portrait, ImageLoader.getDisplayOptions());

                if (StringUtils.isNotBlank(bean.getTitle())) {
                    // The keyword is read from the search box at bind time and trimmed.
                    String keyword = VdsAgent.trackEditTextSilent(this.activity.searchInput).toString().trim();
                    String title = "#" + bean.getTitle() + "#";
                    // Highlight the searched keyword inside the title
                    if (StringUtils.isNotBlank(keyword))
                        if (title.indexOf(keyword) != -1) {
                            // Only the first match is colored: for title "#Coffee#" and keyword
                            // "ff", start is 3 and end is 5, so the span covers "ff".
                            int start = title.indexOf(keyword);
                            int end = start + keyword.length();
                            SpannableStringBuilder builder = new SpannableStringBuilder(title);
                            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end would
                            // take the color, but text inserted at its start would not.
                            builder.setSpan(new ForegroundColorSpan(this.activity.getActivity().getResources().getColor(R.color.iOS7_d__district)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            holder.title.setText(builder);
                        } else
                            holder.title.setText(title);
                    else
                        holder.title.setText(title);
                }

                if (StringUtils.isNotBlank(bean.getContent()))
                    holder.desc.setText(bean.getContent());

                // The counts are joined to fixed suffixes, so a value of 12 shows as "12人参与".
                holder.join.setText(bean.getActionCount() + "人参与");
                holder.dynamic.setText(bean.getDynamicCount() + "条动态");
                // A new listener is made on every bind so that a recycled row returns the bean it
                // now shows.
                view.setOnClickListener(new ResultClickListener(this, holder, bean));
                view.setTag(holder);
            }
        }
    }
}
