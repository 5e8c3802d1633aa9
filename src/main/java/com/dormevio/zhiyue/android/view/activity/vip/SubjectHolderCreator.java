/*
 * List adapter for OtherProfileSubjectsActivity. It hands the layout, list view, config and
 * callback to BaseListAdapter and builds the view holders for subject rows. createViewHolder fills
 * a SubjectViewHolder with the row's image, text and picture-frame views. SubjectItemBinder later
 * casts that holder from the row's tag to bind data.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;

class SubjectHolderCreator extends BaseListAdapter<VoArticleDetail> {

	final OtherProfileSubjectsActivity activity;

	/**
	 * There are two activity arguments. owner is the typed screen, kept for creating holders.
	 * activity is the plain Activity passed to the base class.
	 */
	SubjectHolderCreator(OtherProfileSubjectsActivity owner, Activity activity, int layoutId, LoadMoreListView listView,
			View view, ViewHolderAdapter.AdapterConfig config, BaseListAdapter.ListAdapterCallback callback) {
		super(activity, layoutId, listView, view, config, callback);
		this.activity = owner;
	}

	@Override
	public ViewHolderAdapter.ViewHolder createViewHolder(View view) {
		// SubjectViewHolder is an inner class of the activity, so it must be created through the
		// owning activity instance.
		OtherProfileSubjectsActivity.SubjectViewHolder holder = activity.new SubjectViewHolder();
		// Each id must exist in the row layout; findViewById returns null for a missing view, and
		// that holder field is then null.
		holder.picImage = (ImageView) view.findViewById(R.id.iv_ilha_pics);
		holder.articleTitle = (TextView) view.findViewById(R.id.tv_ilha_article_title);
		holder.articleContent = (TextView) view.findViewById(R.id.tv_ilha_article_content);
		holder.articleFrom = (TextView) view.findViewById(R.id.tv_ilha_article_from);
		holder.picsCount = (TextView) view.findViewById(R.id.tv_ilha_pics_count);
		holder.createTime = (TextView) view.findViewById(R.id.tv_ilha_createTime);
		holder.picLayout = (FrameLayout) view.findViewById(R.id.fl_ilha_pic);
		holder.subjectTitle = (TextView) view.findViewById(R.id.tv_ilt_subject_title);
		return holder;
	}
}
