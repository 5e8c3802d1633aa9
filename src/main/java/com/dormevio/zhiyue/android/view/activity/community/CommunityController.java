/*
 * A page presenter that lists the posts of one community clip, each row showing the post's title
 * and the poster's name on two lines. When showData gets a ClipMeta, that clip is used. Otherwise
 * the first app clip with column type 4 is used and remembered.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.community.CommunityPost;
import com.dormevio.zhiyue.android.view.activity.presenter.PagePresenter;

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
	public void showData(Object data, boolean fuzzyVisit) {
		final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
		if (data instanceof ClipMeta) {
			clipId = ((ClipMeta) data).getId();
		} else if (clipId == null) {
			ClipMetaList clips = app.getAppModel().getAppClips();
			// The loop stops at the first match because clipId == null is part of its condition; a
			// null list leaves clipId null.
			for (int i = 0; clips != null && i < clips.size() && clipId == null; i++) {
				if (clips.get(i).getColumnType() == 4) {
					clipId = clips.get(i).getId();
				}
			}
		}
		// If no clip was given and none has column type 4, the page is left unloaded.
		if (clipId == null) {
			return;
		}
		loadRows(new RowSource() {
			@Override
			public List<String> load() throws Exception {
				// Each row is the post title, a newline, then the user name.
				List<String> rows = new ArrayList<String>();
				for (CommunityPost post : app.getAppModel().getCommunityPosts(clipId)) {
					rows.add(post.getTitle() + "\n" + post.getUserName());
				}
				return rows;
			}
		}, R.id.community_list, R.id.community_notice);
	}
}
