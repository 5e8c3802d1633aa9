/*
 * Share button handler for the user grade dialog. It closes the dialog, builds share content from
 * the grade share meta and opens the share channel picker.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItem;
import com.dormevio.zhiyue.android.utils.share.ShareGridHelper.ShareContent;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

import java.util.List;

class ShareDialogClickListener implements View.OnClickListener {

	final UserGradeDialog dialog;
	final UserGradeShareMeta meta;

	ShareDialogClickListener(UserGradeDialog dialog, UserGradeShareMeta meta) {
		this.dialog = dialog;
		this.meta = meta;
	}

	@Override
	public void onClick(View view) {
		// The grade dialog is dismissed first so the picker replaces it.
		dialog.dismiss();
		String title = meta.getTitle();
		String summary = meta.getText();
		List imageUrls = null;
		// Without an image URL, the content carries a null image list rather than an empty one.
		if (StringUtils.isNotBlank(meta.getImage())) {
			imageUrls = CommunityItem.toImageList(meta.getImage());
		}

		ZhiyueApplication application = (ZhiyueApplication) dialog.activity
				.getApplication();
		// Title, text and URL come from the meta, and the app name is read from the
		// ZhiyueApplication behind the dialog's activity.
		ShareContent shareContent = new ShareContent(title, summary, 0,
				meta.getUrl(), imageUrls, application.getAppName());
		// Channels are loaded on each click from the dialog's activity and passed to ConfirmDialog
		// along with the content.
		List<ShareChannel> channelSelectors = new ShareChannelLoader(
				dialog.activity).loadChannels();
		ConfirmDialog.show(
				(ZhiyueApplication) dialog.activity.getApplication(), dialog.activity,
				dialog.activity.getLayoutInflater(), channelSelectors,
				shareContent, 0, null, null, 1, false, "", "");
	}
}
