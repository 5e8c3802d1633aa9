package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.community.CommunityPost;
import com.dormevio.zhiyue.android.view.activity.presenter.PagePresenter;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The community tab page: the posts of the community clip (the clip handed to showData, else the
 * app's community clip), title and author on each row.
 */
public class CommunityController extends PagePresenter {

	final int base;
	String clipId;

	public CommunityController(Activity activity, View view, int base) {
		super(activity, view);
		this.base = base;
	}

	@Override
	public boolean inflateStub(Bundle savedInstanceState, Object intentData) {
		super.inflateStub(savedInstanceState, intentData);
		inflated = true;
		return true;
	}

	@Override
	public void showData(Object data, boolean fuzzyVisit) {
		final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
		if (data instanceof ClipMeta) {
			clipId = ((ClipMeta) data).getId();
		} else if (clipId == null) {
			ClipMetaList clips = app.getAppModel().getAppClips();
			for (int i = 0; clips != null && i < clips.size() && clipId == null; i++) {
				if (clips.get(i).getColumnType() == 4) {
					clipId = clips.get(i).getId();
				}
			}
		}
		if (clipId == null) {
			return;
		}
		new ActionHelper<List<CommunityPost>>() {
			@Override
			protected void query(Result result) throws Exception {
				result.result = app.getAppModel().getCommunityPosts(clipId);
			}
		}.setCallback(new ActionHelper.ActionCallback<List<CommunityPost>>() {
			@Override
			public void onBegin() {
			}

			@Override
			public void handle(Exception e, List<CommunityPost> posts, int tag) {
				List<String> rows = new ArrayList<String>();
				for (int i = 0; posts != null && i < posts.size(); i++) {
					rows.add(posts.get(i).getTitle() + "\n" + posts.get(i).getUserName());
				}
				showRows(R.id.community_list, R.id.community_notice, e, rows);
			}
		}).execute();
	}
}
