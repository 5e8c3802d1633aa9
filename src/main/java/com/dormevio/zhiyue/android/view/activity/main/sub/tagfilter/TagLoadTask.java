/*
 * Fetches the tag groups for the activity's clipId from the application's ZhiyueModel during
 * ActionHelper's query step. It stores them as the result that TagLoadCallback receives. clipId is
 * read only when the query runs, so the activity's init must have set it before execute.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class TagLoadTask extends ActionHelper<List<ClipTagFilterMeta>> {
	final ClipTagFilterSelectorActivity activity;

	TagLoadTask(ClipTagFilterSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void query(ActionHelper<List<ClipTagFilterMeta>>.Result result) throws Exception {
		result.result = ZhiyueApplication.getInstance().getZhiyueModel().getClipTags(activity.clipId);
	}

}
