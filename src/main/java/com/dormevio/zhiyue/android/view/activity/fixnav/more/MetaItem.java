/*
 * Wraps one clip for the list rows. getType reads the clip's column type on every call instead of
 * storing it.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * One row of the "more" lists: a clip, typed by its column type.
 */
public class MetaItem {

	final ClipMeta meta;

	public MetaItem(ClipMeta meta) {
		this.meta = meta;
	}

	public ClipMeta getMeta() {
		return meta;
	}

	public int getType() {
		return meta.getColumnType();
	}
}
