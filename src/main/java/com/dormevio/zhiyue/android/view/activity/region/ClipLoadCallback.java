/*
 * Callback passed to the clip list reload that RegionSelectCallback starts after a region change;
 * onResult takes no action on either the exception or the loaded list.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.ClipMetaListTask;

class ClipLoadCallback implements ClipMetaListTask.Callback {
	final RegionSelectCallback outer;

	ClipLoadCallback(RegionSelectCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(Exception e, ClipMetaList metadata) {
		// do nothing
	}
}
