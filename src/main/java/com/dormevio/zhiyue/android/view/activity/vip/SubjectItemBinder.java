/*
 * Binds one mixed-feed item to a subject row. Beyond the base binding, the code does nothing
 * unless the item carries a subject with an article. In that case it fills the SubjectViewHolder
 * from the row's tag with the topic title, article text, time, lead image, image count and source
 * clip. It also attaches article, topic and clip click listeners that call back into this binder.
 * openArticle is what the article listener calls to open an article through the activity's opener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

class SubjectItemBinder extends ItemBinder<MixFeedItemBvo> {

	final OtherProfileSubjectsActivity activity;

	SubjectItemBinder(OtherProfileSubjectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bindView(View convertView, MixFeedItemBvo item, ViewHolderAdapter.ItemPosition position) {
		// The base binding runs first, so the subject-specific fields below are set on top of it.
		super.bindView(convertView, item, position);

		TopicListBean subject = item.getSubject();
		if (subject != null) {
			ArticleBvo article = subject.getArticleBvo();
			if (article != null) {
				// The whole row opens the article, while the topic title and the source label get
				// their own listeners below.
				convertView.setOnClickListener(new ArticleClickListener(this, article, position));
				OtherProfileSubjectsActivity.SubjectViewHolder holder = (OtherProfileSubjectsActivity.SubjectViewHolder) convertView.getTag();
				if (StringUtils.isNotBlank(subject.getTitle())) {
					// A title such as "Travel" is shown as "# Travel #"; a blank title hides the
					// view.
					holder.subjectTitle.setText(String.format("# %1$s #", subject.getTitle()));
					holder.subjectTitle.setVisibility(View.VISIBLE);
				} else {
					holder.subjectTitle.setVisibility(View.GONE);
				}
				// The topic listener is attached even when the title view is hidden.
				holder.subjectTitle.setOnClickListener(new TopicClickListener(this, subject, position));
				holder.articleTitle.setText(article.getTitle());
				holder.articleContent.setText(article.getSummary());
				// Article time is multiplied by 1000 for the formatter, so 1500000000 becomes
				// 1500000000000. The 1000L literal keeps the product in long arithmetic.
				holder.createTime.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));

				String value;
				// The picture frame is hidden only when the single image id is blank and the image
				// id list is null or empty.
				if (!StringUtils.isNotBlank(article.getImageId()) && (article.getImageIds() == null || article.getImageIds().size() <= 0)) {
					holder.picLayout.setVisibility(View.GONE);
				} else {
					holder.picLayout.setVisibility(View.VISIBLE);
					value = null;
					// A non-blank single image id wins; otherwise the first listed id is shown.
					// For example, a blank image id with the list [a, b, c] shows a with the count
					// "3".
					if (StringUtils.isNotBlank(article.getImageId())) {
						value = article.getImageId();
					} else if (article.getImageIds() != null && article.getImageIds().size() > 0) {
						value = (String) article.getImageIds().get(0);
					}

					ImageLoader.getInstance().displayImage(value, holder.picImage, ImageLoader.getDefaultOptions());
					// The count badge appears only for more than one listed image, so a single
					// image id alone or a one-item list hides it.
					if (article.getImageIds() != null && article.getImageIds().size() > 1) {
						holder.picsCount.setVisibility(View.VISIBLE);
						holder.picsCount.setText(String.valueOf(article.getImageIds().size()));
					} else {
						holder.picsCount.setVisibility(View.GONE);
					}
				}

				ClipInfo clip = item.getClip();
				if (clip != null) {
					// The label is the prefix text followed by the clip name, and tapping it opens
					// that clip.
					value = String.format("来自 %1$s", clip.getName());
					holder.articleFrom.setText(value);
					holder.articleFrom.setOnClickListener(new ClipClickListener(this, clip));
				} else {
					// Without a clip, the label is emptied and set to non-clickable.
					holder.articleFrom.setText("");
					holder.articleFrom.setClickable(false);
				}
			}

		}
	}

	/**
	 * A deleted article gets a toast. Any other article is opened by its id, with true, 0 and 0
	 * and the given flag passed to the activity's opener.
	 */
	final void openArticle(ArticleBvo article, boolean flag) {
		if (article.isDeleted()) {
			ToastUtils.showToast(activity.getActivity(), "原文已删除，无法查看");
		} else {
			activity.articleOpener.open(article.getId(), true, 0, 0, flag);
		}

	}
}
