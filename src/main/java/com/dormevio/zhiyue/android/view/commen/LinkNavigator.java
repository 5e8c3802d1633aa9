package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens what a feed item or banner links to.
 */
public class LinkNavigator {

	/** Something with a link address. */
	public interface LinkTarget {
		String getLinkUrl();
	}

	/** Opens the target's address; a target without one opens nothing. */
	public static void open(Activity activity, LinkTarget target, String from, int position) {
		if (target == null || TextUtils.isEmpty(target.getLinkUrl())) {
			return;
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target.getLinkUrl())));
	}
}
