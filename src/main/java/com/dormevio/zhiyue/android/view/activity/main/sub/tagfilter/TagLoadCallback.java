/*
 * Receives TagLoadTask's outcome on the selector activity. onBegin shows the header progress
 * indicator. handle casts the result to a list of groups and forwards it to onLoaded, which hides
 * the indicator and then shows either the tags or a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

class TagLoadCallback implements ActionHelper.ActionCallback {
	final ClipTagFilterSelectorActivity activity;

	TagLoadCallback(ClipTagFilterSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception ex, Object result, int rt) {
		onLoaded(ex, (List<ClipTagFilterMeta>) result, rt);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onLoaded(Exception ex, List<ClipTagFilterMeta> tags, int rt) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

		// An exception and a null result both count as failure, and the current rows are left as
		// they were. An empty list is not a failure and reaches showTags.
		if (ex != null || tags == null) {
			ToastUtils.show(activity.getActivity(), R.string.error_get_fail);
			return;
		}

		activity.showTags(tags);
	}

}
